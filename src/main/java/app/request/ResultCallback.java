package app.request;

/**
 * Callback that receives a finished request's result.
 */
public interface ResultCallback {
    void onResult(RequestResult result);
}
