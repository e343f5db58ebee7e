package productsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.browse.adapter.ViewClickHandler
import com.tellabex.android.R

/**
 * The size guide, added over the page under TAG; its close button takes it off again.
 */
class SizeGuideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_size_guide, container, false)
        root.findViewById<View>(R.id.size_guide_close).setOnClickListener(ViewClickHandler(14, this))
        return root
    }

    companion object {
        val TAG: String = SizeGuideFragment::class.java.simpleName
    }
}
