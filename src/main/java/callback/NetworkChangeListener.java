/*
 * Callback that receives a single string result through onResult.
 */
package callback;

public interface NetworkChangeListener {
    void onResult(String result);
}
