/*
 * Holds the pieces a batch of requests shares: a queue, a handler, a cancellation flag, three
 * request sets and settings. The constructor stores each reference as given, so the sets and the
 * flag stay shared with the caller and with any other holder of them.
 */
package app.request;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestDispatcher implements BatchCallback {

    public final com.android.volley.toolbox.e_2 requestQueue;
    public final RequestHandler handler;
    public final AtomicBoolean canceled;
    /**
     * These fields are declared as raw Set, but the constructor only accepts HashSet, so each one
     * always holds a HashSet.
     */
    public final Set pendingRequests;
    public final Set activeRequests;
    public final Set completedRequests;
    public final RequestSettings settings;

    public RequestDispatcher(
            com.android.volley.toolbox.e_2 requestQueue,
            RequestHandler handler,
            AtomicBoolean canceled,
            HashSet pendingRequests,
            HashSet activeRequests,
            HashSet completedRequests,
            RequestSettings settings) {
        this.requestQueue = requestQueue;
        this.handler = handler;
        this.canceled = canceled;
        this.pendingRequests = pendingRequests;
        this.activeRequests = activeRequests;
        this.completedRequests = completedRequests;
        this.settings = settings;
    }
}
