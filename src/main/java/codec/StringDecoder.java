/*
 * A single static method with no state; neither the bytes nor the key are read.
 */
package codec;

/**
 * The app's hidden-string decoder. Decoding is deliberately not written here: every call yields "",
 * so all keys, actions, ids and event names the code hides are "" at run time.
 */
public class StringDecoder {
    public static String decode(byte[] data, String key) {
        return "";
    }
}
