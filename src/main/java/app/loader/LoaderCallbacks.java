package app.loader;

import android.os.Bundle;

import androidx.loader.content.Loader;

/**
 * Callback interface for a client of the loaders managed by {@link LoaderManager}.
 */
public interface LoaderCallbacks {
    /**
     * Creates a loader for the given {@code id}.
     */
    Loader onCreateLoader(int id, Bundle arguments);

    /**
     * Called when a loader completes.
     */
    void onLoadFinished(Loader loader, Object data);

    /**
     * Called when a loader is reset.
     */
    void onLoaderReset(Loader loader);
}
