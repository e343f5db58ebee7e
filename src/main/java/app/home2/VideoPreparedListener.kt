/*
 * Starts playback and hides the thumbnail 300 ms later, but only on the first prepare while the
 * shared flag is still set; later prepares show the thumbnail instead. The player is then set not
 * to loop. The play-pause button and the touch overlay both toggle this player.
 */
package app.home2

import android.media.MediaPlayer
import android.view.View
import kotlin.jvm.internal.Ref
import utils.HtmlUtils

/**
 * isFirst is a shared Ref.BooleanRef, so clearing it here is seen by every holder of the same ref.
 */
class VideoPreparedListener(private val isFirst: Ref.BooleanRef, private val fragment: HomeFragment) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        if (isFirst.element) {
            isFirst.element = false
            mp.start()
            // The hide is posted on the video view and runs 300 ms after start.
            fragment.binding.videoSection.videoView.postDelayed({
                HtmlUtils.hide(fragment.binding.videoSection.imkg)
            }, 300)
        } else {
            fragment.binding.videoSection.imkg.visibility = View.VISIBLE
        }

        // The video doesn't loop
        mp.setLooping(false)

        // Listeners are replaced on each prepare, so the clicks always act on the latest player.
        fragment.binding.videoSection.playPauseButton.setOnClickListener {
            if (!mp.isPlaying) {
                // The button is hidden while playing and shown while paused.
                fragment.binding.videoSection.playPauseButton.visibility = View.INVISIBLE
                mp.start()
            } else {
                fragment.binding.videoSection.playPauseButton.visibility = View.VISIBLE
                mp.pause()
            }
        }
        // Add a click listener to the overlay to handle video clicks
        fragment.binding.videoSection.touchOverlay.setOnClickListener {
            if (!mp.isPlaying) {
                fragment.binding.videoSection.playPauseButton.visibility = View.INVISIBLE
                mp.start()
            } else {
                fragment.binding.videoSection.playPauseButton.visibility = View.VISIBLE
                mp.pause()
            }
        }
    }
}
