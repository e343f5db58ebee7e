package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseBottomSheetFragment
import app.browse.adapter.ViewClickHandler
import com.tellabex.android.R

/**
 * A sheet with a title and a message (arguments "title" and "message") and a close button.
 */
class InfoBottomSheet : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_info_bottom_sheet, container, false)
        root.findViewById<TextView>(R.id.info_title).text = arguments?.getString("title")
        root.findViewById<TextView>(R.id.info_message).text = arguments?.getString("message")
        root.findViewById<View>(R.id.info_close).setOnClickListener(ViewClickHandler(9, this))
        return root
    }
}
