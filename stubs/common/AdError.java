/*
 * Stand-in for the mediation SDK's ad error (the SDK is not served): a code with the network's
 * own code and message.
 */
package common;

public class AdError {
    protected String code;
    protected String platformCode;
    protected String platformMessage;

    public AdError(String code, String platformCode, String platformMessage) {
        this.code = code;
        this.platformCode = platformCode;
        this.platformMessage = platformMessage;
    }

    public String getCode() {
        return code;
    }

    /** A one-line description of the error, as the callers log it. */
    public String printStackTrace() {
        return "code:" + code + ", platformCode:" + platformCode + ", platformMSG:" + platformMessage;
    }
}
