package app.network.interceptor;

import android.content.Context;

/** The application part of the app component: the application's context. */
public class ContextAwareCallback {
    private final Context context;

    public ContextAwareCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context provideContext() {
        return context;
    }
}
