package androidx.activity

import adapter.ProductLiveDataCallback
import androidx.lifecycle.ViewModelProvider
import app.sort.SortFragment

/**
 * Runnables by kind: 8 gives the sort sheet (SortFragment) the browse page's shared state, whose
 * sort option it sets when a sort is applied.
 */
class m_2(val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        val fragment = owner as SortFragment
        fragment.sortLiveHolder = ViewModelProvider(fragment.requireActivity()).get(ProductLiveDataCallback::class.java)
    }
}
