package storeui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBottomSheetFragment
import app.browse.adapter.ViewClickHandler
import app.browse.productlist.StoreViewModel
import com.tellabex.android.R

/**
 * Lists the stores of the chosen city with a check box each; the apply button loads the products
 * of the checked stores (their positions in the city's list are in storePositions) and closes.
 */
class StoreSelectionBottomSheet : BaseBottomSheetFragment() {

    lateinit var storeViewModel: StoreViewModel
    val storePositions = ArrayList<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        storeViewModel = ViewModelProvider(requireActivity()).get(StoreViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_store_selection, container, false)
        val list = root.requireViewById<LinearLayout>(R.id.store_selection_list)
        val stores = storeViewModel.storeLiveData.value?.cityToStoresMap?.get(storeViewModel.savedCity).orEmpty()
        stores.forEachIndexed { i, store ->
            val box = CheckBox(requireContext())
            box.text = store.storeName
            box.setOnCheckedChangeListener { _, checked ->
                if (checked) storePositions.add(i) else storePositions.remove(i)
            }
            list.addView(box)
        }
        root.requireViewById<View>(R.id.store_selection_apply).setOnClickListener(ViewClickHandler(4, this))
        return root
    }
}
