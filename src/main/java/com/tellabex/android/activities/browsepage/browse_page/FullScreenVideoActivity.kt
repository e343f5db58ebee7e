/*
 * Plays the video named by the "video_url" intent extra in a full-screen window and builds its
 * CardListBinding by hand from the inflated layout. onCreate looks up four child views in a fixed
 * order and throws with the resource name of the first one it cannot find. onStop saves the
 * playback position and pauses. onResume shows the progress bar and poster, seeks back to any
 * saved position, attaches the listeners and starts playback. onDestroy ends playback.
 */
package com.tellabex.android.activities.browsepage.browse_page

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.VideoView

import app.notifications.CardListBinding
import app.browse.adapter.VideoErrorListener
import app.browse.adapter.VideoPreparedListener
import app.browse.adapter.ViewClickHandler

import com.tellabex.android.R

import base.BaseActivity

import views.ViewFinder

class FullScreenVideoActivity : BaseActivity() {

    companion object {
        /**
         * Position 0 also means "nothing saved": onResume skips the seek when savedPosition equals
         * it.
         */
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: CardListBinding
    @JvmField
    var savedPosition = DEFAULT_POSITION
    /**
     * Set from the "poster_url" extra in onCreate, with a fallback when the intent or the extra is
     * absent.
     */
    lateinit var posterUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and look up every required child view
        val view = layoutInflater.inflate(R.layout.activity_fullscreen_video, null, false)
        // missingId always holds the id being looked up, and each nested check advances it only
        // after the previous view was found, so a failed lookup leaves the offending id here for
        // the exception message.
        var missingId = 2131362737
        var inflated: CardListBinding? = null
        val posterImage = ViewFinder.findChildViewById(view, missingId) as ImageView?
        if (posterImage != null) {
            missingId = 2131362746
            val closeButton = ViewFinder.findChildViewById(view, missingId) as ImageView?
            if (closeButton != null) {
                missingId = 2131363114
                val progressBar = ViewFinder.findChildViewById(view, missingId) as ProgressBar?
                if (progressBar != null) {
                    missingId = 2131363681
                    val videoView = ViewFinder.findChildViewById(view, missingId) as VideoView?
                    if (videoView != null) {
                        inflated = CardListBinding(
                            view as RelativeLayout,
                            posterImage,
                            closeButton,
                            progressBar,
                            videoView,
                            2
                        )
                    }
                }
            }
        }
        // A null binding means one of the four lookups failed; getResourceName turns the stored id
        // into a readable name for the message.
        binding = inflated ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Passing the flag as both value and mask turns on FLAG_FULLSCREEN and leaves the other
        // window flags unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root as RelativeLayout)

        val actionBar = supportActionBar
        // supportActionBar is null when the theme has no action bar, and then hide() is skipped.
        actionBar?.hide()

        posterUrl = intent?.getStringExtra("poster_url") ?: ""

        // Only the URI is set here; playback starts in onResume, which also runs right after
        // onCreate.
        val videoUrl = intent.getStringExtra("video_url")
        (binding.videoView as VideoView).setVideoURI(Uri.parse(videoUrl))

        (binding.closeButton as ImageView).setOnClickListener(ViewClickHandler(0, this))
    }

    /**
     * stopPlayback after pause releases the player, so this instance cannot resume the video
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding.videoView as VideoView).pause()
        (binding.videoView as VideoView).stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE
        (binding.posterImage as ImageView).visibility = View.VISIBLE

        // Example: if the video stopped at 42000 ms, onResume seeks to 42000 before start; on
        // first launch savedPosition is 0 and playback begins from the start.
        if (savedPosition != DEFAULT_POSITION)
            (binding.videoView as VideoView).seekTo(savedPosition) // Seek to the saved position

        // The error listener is attached before start() so it receives any failure that occurs
        // while starting; the prepared listener is attached after start.
        VideoErrorListener(this).also { listener ->
            (binding.videoView as VideoView).apply {
                setOnErrorListener(listener)
                start()
                setOnPreparedListener(VideoPreparedListener(this@FullScreenVideoActivity, 0))
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Remember the current position of the VideoView
        savedPosition = (binding.videoView as VideoView).currentPosition

        (binding.videoView as VideoView).pause()
    }

}
