package app.home2

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.tellabex.android.fragments.home.models.BgBannerSectionData
import utils.HtmlUtils
import v5.e_2

class BgBannerVideoCallback(
	private val data: BgBannerSectionData,
	private val fragment: HomeFragment
) : e_2 {
	override fun b() {
	}

	/**
	 * Only video banners are handled. A null isVideo counts as false and leaves the views
	 * unchanged.
	 */
	override fun a(resource: Any?) {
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
			// The poster stays visible until the video plays; if it is already playing, the poster
			// is hidden at once.
			if (videoView.isPlaying) {
				HtmlUtils.hide(fragment.binding.bgBannerSection.poster as ImageView)
			} else {
				(fragment.binding.bgBannerSection.poster as ImageView).visibility = View.VISIBLE
			}
		}
	}
}
