package network;

/**
 * A screen that opens the connection-error screen when a request cannot be sent.
 */
public interface VolleyCallback {

    void showConnectionError();
}
