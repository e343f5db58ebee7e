/*
 * Shows the store names for a single city in a bottom sheet list, taking the city from the
 * fragment's "city" argument and the data from the activity-scoped StoreViewModel. onCreateView
 * finds a text view, a frame, a search field and a recycler view and wraps them in a
 * CardListBinding, throwing if any is absent; onDestroyView clears the binding. onViewCreated
 * depends on that binding: it builds the list, then wires the search field's text listener and a
 * click handler on the text view.
 */
package storeui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.y2_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.callbacks.BottomSheetShowListener
import api.callbacks.MultiViewTypeAdapter

import app.browse.adapter.ViewClickHandler
import app.browse.productlist.StoreViewModel
import app.homepage.state.ViewModelContext
import app.notifications.CardListBinding

import com.tellabex.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import views.ViewFinder

class StoresListFragment: BottomSheetDialogFragment() {

    companion object {
        const val VIEW_TYPE = 0
        private val TAG = StoresListFragment::class.java.simpleName
    }

    /**
     * Replaced in onViewCreated by the "city" argument, which is null when there are no arguments
     * or no such key.
     */
    var city: String? = ""

    val items = ArrayList<Int>()

    val viewModel by lazy {
        ViewModelProvider(requireActivity())[StoreViewModel::class.java]
    }

    val adapterState by lazy {
        ViewModelContext(viewModel, requireActivity())
    }

    /**
     * Non-null only from onCreateView to onDestroyView; the !! calls in onViewCreated assume that
     * window.
     */
    var binding: CardListBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_store_list, container, false)
        // Tracks the id being looked up, so the thrown message names the first missing view.
        var missingId = 2131361907
        val textView = ViewFinder.p(view, 2131361907) as AppCompatTextView?
        if (textView != null) {
            missingId = 2131363278
            val frame = ViewFinder.p(view, 2131363278) as FrameLayout?
            if (frame != null) {
                missingId = 2131363284
                val searchText = ViewFinder.p(view, 2131363284) as AppCompatEditText?
                if (searchText != null) {
                    missingId = 2131363404
                    val recyclerView = ViewFinder.p(view, 2131363404) as RecyclerView?
                    if (recyclerView != null) {
                        binding = CardListBinding(view as NestedScrollView, textView, frame, searchText, recyclerView, 5)
                        return binding!!.root as NestedScrollView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        city = arguments?.getString("city")
        val storeData = viewModel.storeData.value
        if(storeData != null) {
            val cityToStoreMap = storeData.cityToStoresMap
            // A null or empty map leaves no adapter set at all. A city with no entry instead gives
            // a null data and an adapter with an empty list.
            if(!cityToStoreMap.isNullOrEmpty()) {
                val stores = ArrayList<String?>()
                val data = cityToStoreMap[city]
                // Null names are dropped; duplicates are kept, in the order of the city's store
                // collection.
                data?.forEach { store ->
                    if(store.storeName != null)
                        stores.add(store.storeName)
                }
                (binding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(activity)
                (binding!!.recyclerView as RecyclerView).adapter = MultiViewTypeAdapter(stores, adapterState, this)
            }
        }
        (binding!!.searchText as AppCompatEditText).addTextChangedListener(y2_2(4, this))
        (binding!!.textView as AppCompatTextView).setOnClickListener(ViewClickHandler(4, this))
    }
}
