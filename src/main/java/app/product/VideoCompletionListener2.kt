/*
 * Restarts a video when it finishes, so playback loops. Type 0 restarts the
 * ProductImagePagerAdapter2's videoView, and any other type restarts the VideoViewHolder's
 * videoView.
 */
package app.product

import android.media.MediaPlayer
import app.product2.VideoViewHolder

/** Listener for Video completion */
class VideoCompletionListener2(val type: Int, val arg: Any) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        when (type) {
            0 -> (arg as ProductImagePagerAdapter2).videoView.start()
            else -> (arg as VideoViewHolder).videoView.start()
        }
    }
}
