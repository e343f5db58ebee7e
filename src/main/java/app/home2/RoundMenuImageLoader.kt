package app.home2

import com.tellabex.android.fragments.home.models.RoundMenuImageSectionData
import com.bumptech.glide.Glide
import j5.p_2
import me.c0_2

class RoundMenuImageLoader(
	private val fragment: HomeFragment,
	private val data: RoundMenuImageSectionData
) {

	/**
	 * The request uses the target view's own context; Glide's into() must be called on the main
	 * thread.
	 */
	suspend operator fun invoke(scope: c0_2) {
		Glide.with(fragment.binding.roundMenuImageSection.poster.context)
			.load(data.posterUrl)
			.e(p_2.a)
			.n(false)
			.into(fragment.binding.roundMenuImageSection.poster)
	}
}
