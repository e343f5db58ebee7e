/*
 * Shows the items of one filter category as checkbox rows, using FilterCategoryAdapter in item
 * mode. It keeps the full filter list and a separate list of the current category's items.
 * Switching category refills that item list in place, and since the adapter shares it, a notify
 * then updates the rows. The host must implement FilterItemClickListener, and the reset action
 * reads the public filterList when it reports selections.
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
import app.ui.TwoLayoutBinding
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.activities.browsepage.browse_page.models.FilterItem
import com.tellabex.android.helper.TempDataManager

class FilterItemListFragment : Fragment() {
    private var listener : FilterItemClickListener? = null

    private lateinit var binding : TwoLayoutBinding
    private lateinit var adapter : FilterCategoryAdapter
    private var isMens = false
    val filterList = ArrayList<Filter>()
    private val filterItemList = ArrayList<FilterItem>()
    private val categoryName : String = ""

    /**
     * Throws until onViewCreated has created the adapter, so the update methods below must wait
     * for it.
     */
    fun getAdapter(): FilterCategoryAdapter {
        return adapter
    }

    /**
     * Only the first filter whose category matches is used. If none matches, the item list stays
     * empty while the selection still changes.
     */
    fun updateFilterItems(filterCategory: String, listOfFilters : List<Filter>){
        filterList.clear()
        filterList.addAll(listOfFilters)
        getAdapter().selectedCategory = filterCategory
        filterItemList.clear()
        for (f in listOfFilters){
            if(f.category == filterCategory){
                filterItemList.addAll(f.filterItemList)
                break
            }
        }
        getAdapter().notifyDataSetChanged()
    }

    /**
     * Unlike updateFilterItems, this keeps the current filterList and only changes which
     * category's items are shown.
     */
    fun selectCategory(filterCategory: String){

        getAdapter().selectedCategory = filterCategory
        filterItemList.clear()
        for (f in filterList){
            if(f.category == filterCategory){
                filterItemList.addAll(f.filterItemList)
                break
            }
        }
        getAdapter().notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as FilterItemClickListener?
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.filter_item_list_fragment, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val recyclerView = view as RecyclerView
        binding = TwoLayoutBinding(recyclerView, recyclerView)
        isMens = requireArguments().getBoolean("isMens",false)
        return binding.root as RecyclerView
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup any handles to view objects here
        Log.e("FilterItemListFragment", "onViewCreated: filterItemList $filterItemList" )

        (binding.binding as RecyclerView).setHasFixedSize(true)
        (binding.binding as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives filterItemList itself, which selectCategory fills at the end of
        // this method.
        adapter = FilterCategoryAdapter(
            isMens, requireContext(),
            categoryName,
            filterItemList,
            listener!!
        )
        (binding.binding as RecyclerView).adapter = getAdapter()

        filterList.clear()
        filterList.addAll(TempDataManager.getTempDataManager().filtersList as ArrayList<Filter>)
        // The first category is shown initially, so TempDataManager's filter list must not be
        // empty here.
        selectCategory(filterList[0].category)
    }


}
