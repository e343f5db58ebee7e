package app.home2

import com.tellabex.android.fragments.home.models.RoundMenuImageSectionData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope as c0_2

class RoundMenuImageLoader(
	private val fragment: HomeFragment,
	private val data: RoundMenuImageSectionData
) : suspend (c0_2) -> Unit {

	/**
	 * The request uses the target view's own context; Glide's into() must be called on the main
	 * thread.
	 */
	override suspend operator fun invoke(scope: c0_2) {
		Glide.with(fragment.binding.roundMenuImageSection.poster.context)
			.load(data.posterUrl)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.skipMemoryCache(false)
			.into(fragment.binding.roundMenuImageSection.poster)
	}
}
