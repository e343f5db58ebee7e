package app.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;

import injection.ComponentBuilder;

/**
 * Start-up entry points of the application (the app component's builder, the image loader) and
 * the pictures of push notifications, which are drawn off the main thread: loadBitmap waits for
 * Glide.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static Context appContext;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /** Keeps the application context for the push pictures. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Sets Glide up for the application (its caches and its memory callbacks). */
    public static void register(Context context) {
        Glide.get(context.getApplicationContext());
    }

    /**
     * The picture at url, or null when it can't be had. With fromCacheOnly, only a picture that
     * Glide already holds is returned.
     */
    public static Bitmap loadBitmap(String url, boolean fromCacheOnly) {
        if (appContext == null || url == null || url.isEmpty()) return null;
        try {
            return Glide.with(appContext).asBitmap().load(url).onlyRetrieveFromCache(fromCacheOnly)
                    .submit().get();
        } catch (Exception e) {
            Log.w(TAG, "loadBitmap " + url + ": " + e);
            return null;
        }
    }

    /** Starts loading the picture at url into Glide's caches. */
    public static void prefetch(String url) {
        if (appContext == null || url == null || url.isEmpty()) return;
        Glide.with(appContext).asBitmap().load(url).submit();
    }
}
