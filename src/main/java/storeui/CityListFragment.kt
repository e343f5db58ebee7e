/*
 * Shows the city names from the shared StoreViewModel's store data in a bottom sheet list.
 * onCreateView inflates the layout, looks up a frame, a search field and a recycler view, and
 * wraps them in an ActivityBinding, throwing if any is absent. onViewCreated reads that binding,
 * so it depends on onCreateView having succeeded; it fills the list and adds a text listener to
 * the search field. onDestroyView clears the binding.
 */
package storeui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.y2_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.callbacks.BottomSheetShowListener
import api.callbacks.MultiViewTypeAdapter

import app.browse.productlist.StoreViewModel
import app.homepage.state.ViewModelContext
import app.ui.ActivityBinding

import com.tellabex.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import views.ViewFinder

class CityListFragment : BottomSheetDialogFragment() {

    companion object {
        val tag = CityListFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated rely on it
     * being set in between.
     */
    var binding: ActivityBinding? = null

    /**
     * Keyed to the activity, so this returns the same StoreViewModel instance the activity's other
     * fragments get; lazy because requireActivity throws before the fragment is attached.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())[StoreViewModel::class.java]
    }

    val adapterState by lazy {
        ViewModelContext(viewModel, requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_city_list, container, false)
        // Holds the id currently being looked up, so the exception names the first view that was
        // not found.
        var missingId = 2131363278
        val frame = ViewFinder.p(view, 2131363278) as FrameLayout?
        if (frame != null) {
            missingId = 2131363284
            val searchText = ViewFinder.p(view, 2131363284) as AppCompatEditText?
            if (searchText != null) {
                missingId = 2131363404
                val recyclerView = ViewFinder.p(view, 2131363404) as RecyclerView?
                if (recyclerView != null) {
                    binding = ActivityBinding(view as NestedScrollView, frame, searchText, recyclerView)
                    return binding!!.root as NestedScrollView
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
        arguments?.getString("city")
        val storeData = viewModel.storeData.value
        if(storeData != null) {
            val cityToStoreMap = storeData.cityToStoresMap
            // With null or empty data no adapter is set, but the search listener below is still
            // added.
            if(!cityToStoreMap.isNullOrEmpty()) {
                val cities = mutableListOf<String?>()
                // Only the keys are taken, in the map's iteration order; the store values are
                // ignored here.
                cityToStoreMap.forEach { (k, _) ->
                    cities.add(k)
                }
                (binding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(activity)
                (binding!!.recyclerView as RecyclerView).adapter = MultiViewTypeAdapter(cities, adapterState, this)
            }
        }

        (binding!!.searchText as AppCompatEditText).addTextChangedListener(y2_2(3, this))
    }
}
