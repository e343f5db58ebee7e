package api.callbacks

import api.callbacks.MultiViewTypeAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.adapter.ViewClickHandler
import bindings.NavigationDrawerBinding
import views.ViewFinder
import com.tellabex.android.R
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * weightOrPurity is expected to be "WEIGHT" or "PURITY", and it also tells the item clicks which
 * index to update. Both it and the list are kept in the arguments, and the listener is the gold
 * coin page that hosts the sheet, so a sheet that the system re-creates (after a rotation or a
 * restored process) shows the same options.
 */
class WeightAndPurityBottomSheet() : BottomSheetDialogFragment() {
    constructor(weightOrPurity: String, list: List<String>, goldCoinWeightAndPurityClickListener: BrowsePageGoldCoinActivity) : this() {
        arguments = bundleOf("weightOrPurity" to weightOrPurity, "list" to ArrayList(list))
    }

    val weightOrPurity: String get() = requireArguments().getString("weightOrPurity")!!
    val list: List<String> get() = requireArguments().getStringArrayList("list")!!
    val clickListener: GoldCoinWeightAndPurityClickListener get() = requireActivity() as BrowsePageGoldCoinActivity
    lateinit var binding: NavigationDrawerBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = super.onCreateDialog(savedInstanceState)
        val dataNode = result as BottomSheetDialog
        // Attaching the show listener here makes every showing of this sheet open fully expanded.
        dataNode.setOnShowListener(BottomSheetShowListener(0))
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.goldcoin_weight_and_purity_bottom_sheet, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.closeButton
        // Views are checked in the order close button, list, title. The first one missing is named
        // in the thrown exception.
        val viewFinder_view1 = ViewFinder.findOptionalView(view, R.id.closeButton) as ImageView?
        if (viewFinder_view1 != null) {
            missingId = R.id.recyclerView
            val viewFinder_viewss = ViewFinder.findOptionalView(view, R.id.recyclerView) as RecyclerView?
            if (viewFinder_viewss != null) {
                missingId = R.id.titleView
                val viewFinder_viewss1 = ViewFinder.findOptionalView(view, R.id.titleView) as TextView?
                if (viewFinder_viewss1 != null) {
                    // binding is assigned only here, so onViewCreated depends on onCreateView
                    // having returned normally.
                    this.binding = NavigationDrawerBinding(5, view as ConstraintLayout, viewFinder_view1, viewFinder_viewss1, viewFinder_viewss)
                    return this.binding.root as ConstraintLayout
                }
            }
        }
        val value = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $value")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any other value leaves the title at its layout text.
        if (weightOrPurity == "WEIGHT") {
            (this.binding.titleView as TextView).text = "Weight (Gram)"
        } else if (weightOrPurity == "PURITY") {
            (this.binding.titleView as TextView).text = "Purity"
        }
        (this.binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(getActivity())
        (this.binding.recyclerView as RecyclerView).adapter = MultiViewTypeAdapter(weightOrPurity, list, clickListener)
        (this.binding.closeButton as ImageView).setOnClickListener(ViewClickHandler(1, this))
        // A re-created sheet is the page's open sheet again, which the option clicks dismiss.
        (requireActivity() as BrowsePageGoldCoinActivity).dataSource = this
    }

    companion object {
        val TAG: String = WeightAndPurityBottomSheet::class.java.simpleName
    }
}
