/*
 * Reacts to a prepared MediaPlayer in one of two ways chosen by type: type 0 treats target as
 * FullScreenVideoActivity and hides its progress bar and ivCloseButton, and any other type treats
 * target as a VideoView, starts it, mutes it and loops it.
 */
package app.browse.adapter

import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import com.tellabex.android.activities.browsepage.browse_page.FullScreenVideoActivity

/**
 * target is typed as KeyEvent.Callback because both Activity and View implement it; type must
 * match the real class of target or the cast in onPrepared throws.
 */
class VideoPreparedListener(val target: KeyEvent.Callback, val type: Int): MediaPlayer.OnPreparedListener{
    companion object {
        private const val TYPE_ACTIVITY = 0
    }

    override fun onPrepared(mp: MediaPlayer) {
        when(type) {
            TYPE_ACTIVITY -> {
                val activity = target as FullScreenVideoActivity
                (activity.binding.mProgressBar as ProgressBar).visibility = View.GONE
                (activity.binding.ivCloseButton as ImageView).visibility = View.GONE

            }
            else -> {
                val videoView = target as VideoView
                videoView.start()
                // Volume and looping are set on the MediaPlayer passed in, not on the VideoView.
                mp.setVolume(0F, 0F)
                mp.isLooping = true
            }
        }
    }
}
