/*
 * Shows the list of filter categories in a RecyclerView using FilterCategoryAdapter in category
 * mode. The host must implement FilterCategoryClickListener and must pass an isMens argument. The
 * rows are first loaded from TempDataManager in onViewCreated and later replaced through
 * updateFilters.
 */
package app.browse.filters

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.helper.TempDataManager
import com.google.android.gms.internal.measurement.p4_2

class FilterCategoryFragment : Fragment() {
    // Store instance variables

    private var listener : FilterCategoryClickListener? = null

    private lateinit var binding : p4_2
    private lateinit var adapter : FilterCategoryAdapter
    private var isMens = false


    /**
     * The adapter is given this same list, so clearing and refilling it here changes the adapter's
     * rows once notified.
     */
    private val filterList = ArrayList<Filter>()

    /**
     * Valid only after onViewCreated has built the adapter. The list passed in must really be an
     * ArrayList for the cast to succeed. With updateCategory true it must not be empty, since the
     * first category becomes the selected one.
     */
    fun updateFilters(listOfFilters: List<Filter>, updateCategory : Boolean){
        filterList.clear()
        filterList.addAll(listOfFilters as ArrayList<Filter>)
        if(updateCategory)
            adapter.selectedCategory = filterList[0].category
        adapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is cast to the click listener, so a host that does not implement it
        // fails here.
        listener = context as FilterCategoryClickListener?
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("FilterCategoryFragment", "onCreate: " )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("FilterCategoryFragment", "onCreateView: " )
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.filter_category_fragment, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val recyclerView = view as RecyclerView
        binding = p4_2(recyclerView, recyclerView)
        // requireArguments throws when the fragment was created without arguments, while a missing
        // key only falls back to false.
        isMens = requireArguments().getBoolean("isMens",false)
        return binding.a as RecyclerView
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("FilterCategoryFragment", "onViewCreated: " )
        // Setup any handles to view objects here

        filterList.clear()
        filterList.addAll(TempDataManager.getTempDataManager().filtersList as ArrayList<Filter>)

        (binding.b as RecyclerView).setHasFixedSize(true)
        (binding.b as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        adapter = FilterCategoryAdapter(requireContext(), filterList, isMens, listener!!)

        (binding.b as RecyclerView).adapter = adapter
    }



}
