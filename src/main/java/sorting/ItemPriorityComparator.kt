package sorting

import com.tellabex.android.fragments.home.models.HomeFragmentResponse
import com.tellabex.android.fragments.home.models.SquareMenuSectionDataItems

/**
 * Orders home page entries, by kind: 6 the page's sections by priority, 7 the square menu's items
 * by position. Entries without one come last.
 */
class ItemPriorityComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return compareValues(rank(a) ?: Long.MAX_VALUE, rank(b) ?: Long.MAX_VALUE)
    }

    private fun rank(item: Any?): Long? {
        return when (kind) {
            6 -> (item as HomeFragmentResponse).priority?.toLong()
            else -> (item as SquareMenuSectionDataItems).position
        }
    }
}
