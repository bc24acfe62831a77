package com.tapjoy;

public class af_2 {
    public enum a_2 {
        INTERNAL_ERROR,
        SDK_ERROR,
        SERVER_ERROR,
        INTEGRATION_ERROR,
        NETWORK_ERROR
    };
    
    private a_2 bki;
    private String b;
    
    public af_2(a_2 type, String message) {
        this.bki = type;
        this.b = message;
    }
    
    public a_2 Nv() {
        return bki;
    }
    
    public String toString() {
        String errorTypeStr = "Type=" + bki.toString();
        String messageStr = ";Message=" + b;
        return errorTypeStr + messageStr;
    }
}
