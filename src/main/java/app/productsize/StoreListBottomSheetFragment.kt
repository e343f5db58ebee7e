/*
 * Shows a bottom sheet listing the stores held by the product page view model, letting the user
 * close it or open a multi-store screen. onCreateView inflates the layout and builds a
 * CardListBinding, onViewCreated fills the list and records the first store's city, and
 * onDestroyView drops the binding again. Two StoreListClickListener instances read this fragment's
 * storeIds and city to decide what the action button does.
 */
package app.productsize

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.callbacks.BottomSheetShowListener
import api.callbacks.MultiTypeAdapter

import app.notifications.CardListBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.base.BaseBottomSheetFragment

import com.tellabex.android.R
import com.tellabex.android.repository.product.model.NewStoreListResponse
import com.tellabex.android.repository.product.model.NewStoreResponse

import app.productpage.ProductPageViewModel

import providers.ValueProvider

import views.ViewFinder

class StoreListBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * The show listener can only be set on a BottomSheetDialog, so the base class must return one
     * or the cast throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog =
            super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setOnShowListener(BottomSheetShowListener(7))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.fragment_store_list_bottom_sheet,
            container,
            false
        )
        // id always holds the id of the view about to be looked up, so a null lookup leaves the
        // missing view's id for the message; if the title is missing, for example, id is
        // 2131363316 at the throw.
        var id = 2131362003
        val icon = ViewFinder.findChildViewById(view, 2131362003) as ImageView?
        if (icon != null) {
            id = 2131363316
            val title = ViewFinder.findChildViewById(view, 2131363316) as TextView?
            if (title != null) {
                id = 2131363404
                val list = ViewFinder.findChildViewById(view, 2131363404) as RecyclerView?
                if (list != null) {
                    id = 2131363688
                    val action = ViewFinder.findChildViewById(view, 2131363688) as TextView?
                    if (action != null) {
                        // The binding is stored only once all four child views exist; any missing
                        // one skips to the throw below.
                        val fragmentStoreListBottomSheetBinding =
                            CardListBinding(view as NestedScrollView, icon, title, list, action, 6)
                        this.binding = fragmentStoreListBottomSheetBinding
                        return fragmentStoreListBottomSheetBinding.root as NestedScrollView
                    }
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views outlive the destroyed view; code reading binding with !! must run
        // between onCreateView and this point.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val storeListResponse: NewStoreListResponse? =
            (viewModel.value as ProductPageViewModel).storeList
        if (storeListResponse != null) {
            val storeDetails: ArrayList<NewStoreResponse>? = storeListResponse.storeDetails
            if (storeDetails != null) {
                // With no stores, the list gets no adapter and city is not assigned, but both
                // buttons are still wired below.
                if (!storeDetails.isEmpty()) {
                    (binding!!.list as RecyclerView).setLayoutManager(LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false))
                    (binding!!.list as RecyclerView).setAdapter(
                        MultiTypeAdapter(
                            storeDetails,
                            this
                        )
                    )
                    // The city later sent by the action button comes from the first store only.
                    this.city = storeDetails[0].cityName.toString()
                }
            }
        }
        (binding!!.icon as ImageView).setOnClickListener(StoreListClickListener(this, 0))
        (binding!!.action as TextView).setOnClickListener(StoreListClickListener(this, 1))
    }

    @JvmField
    var binding: CardListBinding? = null
    lateinit var city: String
    @JvmField
    val storeIds: ArrayList<String> = ArrayList()
    @JvmField
    val viewModel: Lazy<Any?> = lazy<Any?>(ValueProvider(7, this))

    companion object {
        @JvmField
        val TAG: String = StoreListBottomSheetFragment::class.java.getSimpleName()
    }
}
