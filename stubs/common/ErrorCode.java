/*
 * Stand-in for the mediation SDK's error codes (the SDK is not served): builds the error for a
 * code, with the network's own code and message.
 */
package common;

public class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String platformMessage) {
        return new AdError(code, platformCode, platformMessage);
    }
}
