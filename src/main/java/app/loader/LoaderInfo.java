/*
 * Wraps one Loader as a LiveData whose value is the loader's latest result. The constructor
 * registers this object as the loader's completion listener, so each finished load goes through
 * onLoadComplete into setValue and on to the attached LoaderObserver. Loading starts and stops as
 * LiveData gains and loses active observers. The first delivered value resets and drops the
 * pending loader. destroy tears everything down and decides whether the caller gets back the
 * pending loader or the old one.
 */
package app.loader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

public final class LoaderInfo extends MutableLiveData<Object> implements Loader.OnLoadCompleteListener {
    public final int id;
    public final Bundle args;
    public final Loader loader;
    /**
     * Non-null only until the first value arrives; setValue resets it and sets it to null.
     */
    public Loader pendingLoader;

    /**
     * Both fields are nulled by the removeObserver override below, so they describe the current
     * attachment only.
     */
    public LifecycleOwner owner;
    public LoaderObserver observer;

    public LoaderInfo(int id, Bundle args, Loader loader, Loader pendingLoader) {
        this.id = id;
        this.args = args;
        this.loader = loader;
        this.pendingLoader = pendingLoader;
        // Registering here is what sends completed loads into onLoadComplete; destroy unregisters
        // it.
        loader.registerListener(id, this);
    }

    /**
     * Destroys this loader information. When the loader gets reset the pending loader
     * is returned, otherwise the loader itself.
     */
    public final Loader destroy(boolean hard) {
        final Loader oldLoader = loader;
        oldLoader.cancelLoad();
        oldLoader.abandon();

        // The observer is read before removeObserver runs, because that call nulls the field.
        final LoaderObserver oldObserver = observer;
        if (oldObserver != null) {
            removeObserver(oldObserver);
            // onLoaderReset is only sent when data was delivered, so a client never gets a reset
            // without a finished load first.
            if (hard && oldObserver.delivered) {
                oldObserver.callbacks.onLoaderReset(oldObserver.loader);
            }
        }
        oldLoader.unregisterListener(this);
        // Example: hard=false with a delivered observer skips the reset and returns the old
        // loader; hard=false with no observer does the same; hard=true, or an observer that never
        // delivered, resets and returns pendingLoader.
        if ((oldObserver != null && !oldObserver.delivered) || hard) {
            oldLoader.reset();
            return pendingLoader;
        }
        return oldLoader;
    }

    public final void reattachObserver() {
        final LifecycleOwner o = owner;
        final LoaderObserver obs = observer;
        if (o != null && obs != null) {
            // Uses super.removeObserver so the owner and observer fields are not nulled by the
            // override; observe then re-attaches the same observer to the same owner.
            super.removeObserver(obs);
            observe(o, obs);
        }
    }

    @Override
    public final void onActive() {
        loader.startLoading();
    }

    @Override
    public final void onInactive() {
        loader.stopLoading();
    }

    @Override
    public final void onLoadComplete(@NonNull Loader loader, Object data) {
        // LiveData.setValue must run on the main thread, so loads must complete there.
        setValue(data);
    }

    @Override
    public final void removeObserver(Observer<? super Object> observer) {
        super.removeObserver(observer);
        owner = null;
        this.observer = null;
    }

    @Override
    public final void setValue(Object value) {
        super.setValue(value);
        if (pendingLoader != null) {
            pendingLoader.reset();
            pendingLoader = null;
        }
    }

    @NonNull
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        // The identity hash in hex tells apart instances that share an id.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(id);
        sb.append(" : ");
        com.bumptech.glide.c_2.e(sb, loader);
        sb.append("}}");
        return sb.toString();
    }
}
