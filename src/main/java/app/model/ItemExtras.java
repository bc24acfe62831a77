/*
 * Plain holder of two public string fields, with no behavior.
 */
package app.model;

/**
 * An item the game asks to share (read from JSON): its name is shared, its value is the fallback.
 */
public class ItemExtras {
    public String displayName;
    public String displayValue;
}
