/*
 * Shows a list of product sizes in a bottom sheet, using the size list passed in through the
 * fragment arguments. onCreate reads the list under ARG_ITEM_SIZE. onCreateView inflates the
 * data-bound layout. onViewCreated fills the subtitle from the activity-scoped
 * ProductPageViewModel and chooses between the header texts and the footer text, based on the
 * first size entry. The view models are scoped to the hosting activity, so the sheet reads the
 * same product state as the product page.
 */
package app.productsize

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.callbacks.BottomSheetShowListener
import api.callbacks.MultiViewTypeAdapter
import app.binding.RecyclerLayoutBinding
import app.browse.adapter.ViewClickHandler
import app.productpage.CustomizationViewModel
import app.productpage.ProductPageViewModel
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.ProductSizeTemp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.MessageFormat

class ItemSizeBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: RecyclerLayoutBinding
    /**
     * Resolved lazily because requireActivity only works once the fragment is attached. Every
     * fragment of the same activity gets this same instance.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())[ProductPageViewModel::class.java]
    }
    val secondaryViewModel = lazy {
        ViewModelProvider(requireActivity())[CustomizationViewModel::class.java]
    }
    lateinit var productSizeList: ArrayList<ProductSizeTemp>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! makes a bundle without this key throw here, when the fragment is created.
            productSizeList = it.getParcelableArrayList(ARG_ITEM_SIZE)!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(
                BottomSheetShowListener(
                    5
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bs_fragment_item_size, container,
            false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the view model has no product or the product has no categoryType.
        val category = viewModel.product?.categoryType?.let { viewModel.getCategoryLabel(it) }
        // MessageFormat renders a null argument as "null", so a product without a category type
        // gets the plain subtitle instead.
        binding.subtitleText.text =
            if (category == null) "Select size" else MessageFormat.format("Select {0} size", category)
        binding.icon.setOnClickListener(ViewClickHandler(11, this))
        // With an empty list, the recycler gets no layout manager or adapter, so nothing is listed
        // and the three texts keep their layout visibility.
        if (productSizeList.isNotEmpty()) {
            val sizeDate = productSizeList[0].sizeDate
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            // Only the first entry decides. For example, a null or "" sizeDate hides the title and
            // detail text and shows the footer. INVISIBLE still reserves their space.
            if (sizeDate.isNullOrEmpty()) {
                binding.titleText.visibility = View.INVISIBLE
                binding.detailText.visibility = View.INVISIBLE
                binding.footerText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.VISIBLE
                binding.detailText.visibility = View.VISIBLE
                binding.footerText.visibility = View.INVISIBLE
            }
            binding.recyclerView.adapter = MultiViewTypeAdapter(this, productSizeList)
        }
    }

    companion object {
        val TAG = ItemSizeBottomSheet::class.java.simpleName

        /**
         * Bundle key read in onCreate. Callers must store the size list under it.
         */
        const val ARG_ITEM_SIZE = "arg_item_size"
    }
}
