/*
 * Maps a fixed set of integer error codes to message strings built once in a static block.
 * getMessage returns the stored text, or for an unknown code or empty entry logs and returns a
 * fallback string with the code appended.
 */
package ads;

import android.text.TextUtils;

import app.util.ErrorLogger;
import codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {
    /**
     * Filled only by the static initializer, with entries for codes 1, 2, 5, 6, 11 through 14 and
     * 18.
     */
    private static Map<Integer, String> messages = new HashMap<Integer, String>();

    static{
        messages.put(1, StringDecoder.decode(new byte[]{}, ""));
        messages.put(2, StringDecoder.decode(new byte[]{}, ""));
        messages.put(5, StringDecoder.decode(new byte[]{}, ""));
        messages.put(6, StringDecoder.decode(new byte[]{}, ""));
        messages.put(11, StringDecoder.decode(new byte[]{}, ""));
        messages.put(12, StringDecoder.decode(new byte[]{}, ""));
        messages.put(13, StringDecoder.decode(new byte[]{}, ""));
        messages.put(14, StringDecoder.decode(new byte[]{}, ""));
        messages.put(18, StringDecoder.decode(new byte[]{}, ""));
    }
    public static String getMessage(int errorCode){
        String message = messages.get(errorCode);
        // isEmpty covers both null and zero length, so an empty stored message is handled like a
        // missing code; for code 3 the result ends in "3".
        if(TextUtils.isEmpty(message)){
            ErrorLogger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return StringDecoder.decode(new byte[]{}, "")+errorCode;
        }
        return message;
    }
}
