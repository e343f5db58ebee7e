/*
 * Callback that receives one key and its value per onPair call.
 */
package app.request;

public interface KeyValueCallback {
    void onPair(String key, String value);
}
