/*
 * Suspend lambda that starts two Glide loads, the faded banner poster and its text image, each
 * into its own view with full disk caching and the memory cache left on. The scope is unused and
 * nothing suspends; each request is independent, so one can fail while the other still shows.
 */
package app.home2

import androidx.appcompat.widget.AppCompatImageView
import com.tellabex.android.fragments.home.models.FadedBannerSectionData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope

class FadedBannerImageLoader(
	private val fragment: HomeFragment,
	private val data: FadedBannerSectionData
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		val ctx = (fragment.binding.fadedBannerSection.poster as AppCompatImageView).context
		Glide.with(ctx)
			.load(data.posterUrl)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.skipMemoryCache(false)
			.into(fragment.binding.fadedBannerSection.poster as AppCompatImageView)

		Glide.with((fragment.binding.fadedBannerSection.textImage as AppCompatImageView).context)
			.load(data.textImageUrl)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.skipMemoryCache(false)
			.into(fragment.binding.fadedBannerSection.textImage as AppCompatImageView)
	}
}
