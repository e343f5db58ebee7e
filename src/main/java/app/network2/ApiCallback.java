package app.network2;

/**
 * What a screen or handler hears back from a shop call: the data (onResponse), a transport or
 * parse error (onError), or a message from the server (showMessage). The splash screen also
 * hears a load error that decides between the error screen and a toast (handleLoadError), and a
 * message shown on the way to the home screen (onMessageThenGoHome). Each implementer overrides
 * what its calls deliver.
 */
public interface ApiCallback {

    void onResponse(Object data);

    default void onError(Throwable error) {
    }

    /** A failure known only by its message. */
    default void onError(String message) {
        onError(new Exception(message));
    }

    default void onFailure(Throwable error) {
        onError(error);
    }

    default void showMessage(String message) {
    }

    default void onSuccess(String message) {
    }

    default void handleLoadError(Throwable error) {
        onError(error);
    }

    default void onMessageThenGoHome(String message) {
        showMessage(message);
    }
}
