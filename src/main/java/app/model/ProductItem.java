/*
 * Write-only holder of one product event: five strings and a double amount, set through setters.
 * No getters exist, so nothing in this class reads the values back.
 */
package app.model;

/**
 * A purchase/product event as it is saved (as JSON).
 */
public class ProductItem {
    private String name;
    private String type;
    private String id;
    private String subtitle;
    private String summary;
    private double amount;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
