/*
 * Suspend lambda that loads the round menu image section's poster into its view with Glide,
 * caching on disk and in memory; the scope is unused and nothing here suspends.
 */
package app.home2

import com.tellabex.android.fragments.home.models.RoundMenuImageSectionData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope

class RoundMenuImageLoader(
	private val fragment: HomeFragment,
	private val data: RoundMenuImageSectionData
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		Glide.with(fragment.binding.roundMenuImageSection.poster.context)
			.load(data.posterUrl)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.skipMemoryCache(false)
			.into(fragment.binding.roundMenuImageSection.poster)
	}
}
