package app.home2

import android.media.MediaPlayer

/**
 * Starts a prepared home banner video, muted and looping, by index: 0 the faded banner, 1 and 4
 * the background banner, 2 the round menu video, 3 the faded banner's video.
 */
class PreparedListener(val index: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        mp.setVolume(0f, 0f)
        mp.start()
    }
}
