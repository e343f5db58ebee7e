/*
 * Shows or hides a poster over a video in response to MediaPlayer info events, with the index
 * choosing the view and the event. Indices 0 through 4 cast fragment to HomeFragment: 0 and 3 act
 * on the faded banner poster, 1 and 4 on the background banner poster, and 2 on the round menu
 * image. Any other index casts it to VideoViewHolder and also toggles that holder's progress bar.
 * The chosen event hides the view and returns true, marking the info as handled. Every other info
 * code makes the view visible again and returns false, so the poster returns on events such as
 * buffering start.
 */
package app.home2

import android.media.MediaPlayer
import android.view.View
import app.homepage.sections.VideoViewHolder
import utils.HtmlUtils

/**
 * fragment is typed Any so one listener serves both the home fragment and a video view holder;
 * pairing an index with the wrong object makes the cast throw ClassCastException.
 */
class VideoInfoListener(private val index: Int, private val fragment: Any) : MediaPlayer.OnInfoListener {

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return when(index){
            0 -> {
                val fragment = fragment as HomeFragment
                when (what) {
                    // Rendering start means the first video frame is on screen, so the poster can
                    // go.
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        // Video rendering has started, hide the poster
                        HtmlUtils.hide(fragment.binding.fadedBannerSection.poster)
                        true
                    }
                    else -> {
                        // Default case to handle other codes
                        fragment.binding.fadedBannerSection.poster.visibility = View.VISIBLE
                        // Any other code, for example buffering start, brings the poster back and
                        // leaves the event unhandled.
                        false
                    }
                }
            }
            1 -> {
                val fragment = fragment as HomeFragment
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        // Video rendering has started, hide the poster
                        HtmlUtils.hide(fragment.binding.bgBannerSection.poster)
                        true
                    }
                    else -> {
                        // Default case to handle other codes
                        fragment.binding.bgBannerSection.poster.visibility = View.VISIBLE
                        false
                    }
                }
            }
            2 -> {
                val fragment = fragment as HomeFragment
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        // Video rendering has started, hide the poster
                        HtmlUtils.hide(fragment.binding.roundMenuImageSection.iv)
                        true
                    }
                    else -> {
                        // Default case to handle other codes
                        fragment.binding.roundMenuImageSection.iv.visibility = View.VISIBLE
                        false
                    }
                }
            }
            3 -> {
                val fragment = fragment as HomeFragment
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        // Video rendering has started, hide the poster
                        HtmlUtils.hide(fragment.binding.fadedBannerSection.poster)
                        true
                    }
                    else -> {
                        // Default case to handle other codes
                        fragment.binding.fadedBannerSection.poster.visibility = View.VISIBLE
                        false
                    }
                }
            }
            4 -> {
                val fragment = fragment as HomeFragment
                when (what) {
                    // Unlike the other indices, index 4 waits for buffering to end rather than for
                    // rendering to start.
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        // Buffering has ended, hide the poster
                        HtmlUtils.hide(fragment.binding.bgBannerSection.poster)
                        true
                    }
                    else -> {
                        // Default case to handle other codes
                        fragment.binding.bgBannerSection.poster.visibility = View.VISIBLE
                        false
                    }
                }
            }
            else -> {
                // Every index above 4 lands here, so it must be paired with a VideoViewHolder.
                val fragment = fragment as VideoViewHolder
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        // Video rendering has started, hide the poster
                        HtmlUtils.hide(fragment.binding.poster)
                        // The spinner goes once frames render, together with the poster.
                        fragment.binding.progressBar.visibility = View.GONE
                        true
                    }
                    else -> {
                        // Default case to handle other codes
                        fragment.binding.poster.visibility = View.VISIBLE
                        // Both the poster and the spinner return on any other info code, for
                        // example while buffering.
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        false
                    }
                }
            }
        }
    }
}
