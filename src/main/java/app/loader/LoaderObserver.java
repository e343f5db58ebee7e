/*
 * Forwards each LiveData value to callbacks.onLoadFinished with its own loader, then marks
 * delivered, which LoaderInfo.destroy reads to decide on reset and onLoaderReset.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

public final class LoaderObserver<D> implements Observer<D> {
    public final Loader<D> loader;
    public final LoaderCallbacks callbacks;
    public boolean delivered = false;

    public LoaderObserver(Loader<D> loader, LoaderCallbacks callbacks) {
        this.loader = loader;
        this.callbacks = callbacks;
    }

    @Override
    public final void onChanged(D data) {
        callbacks.onLoadFinished(loader, data);
        // Set after the callback, so a callback that throws leaves delivered false.
        delivered = true;
    }

    @NonNull
    @Override
    public final String toString() {
        return callbacks.toString();
    }
}
