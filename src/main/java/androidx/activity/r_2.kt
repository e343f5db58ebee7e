package androidx.activity

import androidx.recyclerview.widget.RecyclerView
import app.home2.HomeFragment
import com.tellabex.android.fragments.home.models.InfoCardSectionData

/**
 * A posted step of the home page, by kind: 15 brings the info cards list (second: the fragment) to
 * the middle of the section's items (first); 16 brings the collection list (second) to the middle
 * of its items (first).
 */
class r_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            15 -> {
                val data = first as InfoCardSectionData
                (second as HomeFragment).binding.infoCardSection.rvBanners.scrollToPosition(data.items.size / 2)
            }
            else -> {
                val items = first as List<*>
                (second as RecyclerView).scrollToPosition(items.size / 2)
            }
        }
    }
}
