package imageloader

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener that hands a loaded image to [onResourceReady] (and lets Glide show it);
 * a failed load is left to Glide.
 */
interface ImageLoadListener : RequestListener<Drawable> {
    fun onResourceReady(resource: Any?)

    fun onLoadCleared()

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(resource as Any?)
        return false
    }
}
