/*
 * Immutable pair of an error category and a message; toString renders it as
 * "Type=<type>;Message=<message>".
 */
package com.tapjoy;

public class TapjoyErrorMessage {
    public enum ErrorType {
        INTERNAL_ERROR,
        SDK_ERROR,
        SERVER_ERROR,
        INTEGRATION_ERROR,
        NETWORK_ERROR
    };
    
    private ErrorType type;
    private String message;
    
    public TapjoyErrorMessage(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }
    
    public ErrorType getType() {
        return type;
    }
    
    public String toString() {
        // A null type throws NullPointerException; a null message prints as "null".
        return "Type=" + type.toString() + ";Message=" + message;
    }
}
