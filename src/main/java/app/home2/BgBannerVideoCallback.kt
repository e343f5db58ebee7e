/*
 * Glide listener for the background banner image: once the image is ready and the section data
 * marks it as video, it stores the video url on the fragment, shows the VideoView, sets its URI
 * and its prepared and info listeners, and then shows or hides the poster according to playback.
 * Both callbacks return false, so Glide still applies its usual handling to the target.
 */
package app.home2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.tellabex.android.fragments.home.models.BgBannerSectionData
import utils.HtmlUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BgBannerVideoCallback(
	private val data: BgBannerSectionData,
	private val fragment: HomeFragment
) : RequestListener<Drawable> {
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
		return false
	}

	override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
		val drawable = resource as Drawable?
		if (data.isVideo == true) {
			fragment.bgVideoUrl = data.bgUrl
			(fragment.binding.bgBannerSection.video as VideoView).visibility = View.VISIBLE
			val videoView = fragment.binding.bgBannerSection.video as VideoView
			videoView.setVideoURI(Uri.parse(fragment.bgVideoUrl))
			videoView.setOnPreparedListener(PreparedListener(4))
			videoView.setOnInfoListener(
				VideoInfoListener(4, fragment)
			)
			// The poster is hidden only if playback is already running; otherwise it is kept
			// visible.
			if (videoView.isPlaying) {
				HtmlUtils.hide(fragment.binding.bgBannerSection.poster as ImageView)
			} else {
				(fragment.binding.bgBannerSection.poster as ImageView).visibility = View.VISIBLE
			}
		}
		return false
	}
}
