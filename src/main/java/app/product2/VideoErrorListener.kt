/*
 * Replaces a failed product video with its still image. The image view is shown, the video view is
 * hidden, and the asset's image is loaded into the image view at the listener's position, but only
 * while the adapter's context is still valid.
 */
package app.product2

import android.media.MediaPlayer
import android.view.View
import app.sections.adapter.MultiTypeAdapter
import utils.HtmlUtils
import com.tellabex.android.helper.ConnectionManager
import com.tellabex.android.models.product.Assets

class VideoErrorListener(
    val holder: VideoViewHolder,
    val item: MultiTypeAdapter,
    val position: Int
) : MediaPlayer.OnErrorListener {

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        holder.imageView.visibility = View.VISIBLE
        holder.videoView.visibility = View.GONE
        if (HtmlUtils.isValidContext(item.context)) {
            ConnectionManager.getConnectionManager()
                .cloudinaryImageLoad(item.context, holder.imageView, (item.items[position] as Assets).imgUri, 0, 0, false)
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true
    }
}
