/*
 * Shows nearby stores in a bottom sheet. The layout is inflated by hand, and the close, table and
 * store views are looked up to build an Environment2 holder. That holder exists only from
 * onCreateView until onDestroyView. onViewCreated takes the store list from the activity-scoped
 * ProductPageViewModel's cartItems, records each store id, binds the list to a MultiListAdapter
 * and wires the close icon.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.callbacks.BottomSheetShowListener
import app.browse.adapter.MultiListAdapter
import app.browse.adapter.ViewClickHandler
import app.productpage.ProductPageViewModel
import app.ui.Environment2
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.AllNearbyStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NearbyStoreListBottomSheet : BottomSheetDialogFragment() {
    private var binding: Environment2? = null
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[ProductPageViewModel::class.java]
    }

    /**
     * Store ids in list order, appended in onViewCreated.
     */
    private val selectedStoreIds = ArrayList<Int>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(
                BottomSheetShowListener(
                    6
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding2 = inflater.inflate(R.layout.fragment_nearby_store_list_bottom_sheet, container,
            false)
        // Id of the first required view that is missing, for the error message
        var missingId = R.id.close
        // The lookups are nested so that missingId ends on the first absent view. For example, if
        // close is found but table is not, the error names table.
        val close: ImageView? = binding2.findViewById(R.id.close)
        if (close != null) {
            missingId = R.id.table
            val table: RecyclerView? = binding2.findViewById(R.id.table)
            if (table != null) {
                missingId = R.id.store
                val store: TextView? = binding2.findViewById(R.id.store)
                if (store != null) {
                    // The layout root must be a NestedScrollView, or this cast throws.
                    binding = Environment2(binding2 as NestedScrollView,close,table,store)
                    return binding!!.parent as NestedScrollView
                }
            }
        }
        val resourceName = binding2.resources.getResourceName(missingId)
        // The message uses the full resource name of the missing id.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the holder so it stops referencing the destroyed views. The binding!! uses below
        // rely on being called only while the view exists.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null or empty list skips the recycler setup, but the close icon is still wired below.
        val storeList = viewModel.cartItems as ArrayList<AllNearbyStore>?
        if (!storeList.isNullOrEmpty()) {
            for (store in storeList)
                selectedStoreIds.add(store.storeId)
            (binding!!.table as RecyclerView).layoutManager = LinearLayoutManager(activity)
            (binding!!.table as RecyclerView).adapter = MultiListAdapter(
                3,
                storeList
            )
        }
        (binding!!.close as ImageView).setOnClickListener(
            ViewClickHandler(12,this)
        )
    }

    companion object {
        val TAG = NearbyStoreListBottomSheet::class.java.simpleName
    }
}
