/*
 * Stand-in for the IronSource SDK's error (the SDK is not served): the message the offerwall
 * listener receives.
 */
package errors;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
