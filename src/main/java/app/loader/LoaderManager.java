package app.loader;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;

/**
 * Manages loaders tied to a lifecycle owner.
 */
public abstract class LoaderManager {

    /**
     * Creates a loader manager whose state lives in the owner's view model store.
     */
    public static LoaderManagerImpl createLoaderManager(LifecycleOwner lifecycleOwner) {
        // The owner must also be a ViewModelStoreOwner, or this cast throws; loader state then
        // lives in that store and survives configuration changes.
        return new LoaderManagerImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

    /**
     * Initializes the loader with the given id.
     */
    public abstract Loader initLoader(int id, Bundle args, LoaderCallbacks callbacks);

    /**
     * Re-creates the loader.
     */
    public abstract Loader restartLoader(Bundle args, LoaderCallbacks callbacks);
}
