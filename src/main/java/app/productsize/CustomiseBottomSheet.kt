/*
 * Shows a bottom sheet where the user picks product customisation options and sees the resulting
 * price and expected delivery date. Both view models come lazily from the activity scope through
 * ViewModelProviderLambda. The CustomizationViewModel builds the option list shown by the adapter,
 * and the ProductPageViewModel supplies the product, the selected size, the delivery-date data and
 * the customisation requests. onViewCreated reads the product and the "guessed" argument, then
 * fills in the date and the options. applyCustomisations turns the selections into request
 * parameters, and onChanged refreshes the price and date when a customised product arrives.
 */
package app.productsize

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import api.callbacks.BottomSheetShowListener
import api.callbacks.MultiTypeAdapter
import app.productpage.CustomizationViewModel
import app.productpage.ProductPageViewModel
import com.tellabex.android.R
import app.binding.ProductCardBinding
import com.tellabex.android.models.product.CustomizationModel
import com.tellabex.android.models.product.OptionModel
import com.tellabex.android.repository.product.model.CustomisedProductModel
import com.tellabex.android.repository.product.model.Product
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CustomiseBottomSheet : BottomSheetDialogFragment(), Observer<CustomisedProductModel> {
    /**
     * Returns [ProductPageViewModel] from activity scope
     */
    private val customiseViewModel: Lazy<Any> =  lazy(ViewModelProviderLambda(this, 1))

    /**
     * Set in onViewCreated. SheetButtonListener reads it on click, so it must not be read before
     * the view exists.
     */
    lateinit var customizeList: ArrayList<CustomizationModel>
    lateinit var binding: ProductCardBinding
    /**
     * Resolves to the activity's CustomizationViewModel, so the options are shared with the
     * activity rather than owned by this sheet.
     */
    val activityViewModel: Lazy<Any> =  lazy(ViewModelProviderLambda(this, 0))
    private var product: Product? = null
    /**
     * Holds the "guessed" argument. While it is null or empty, the discount view stays hidden.
     */
    private var guessed: String? = null

    companion object {
        val TAG: String = CustomiseBottomSheet::class.java.simpleName
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(3))
        return bottomSheetDialog
    }

    /**
     * The first access runs the provider, which calls requireActivity, so the fragment must
     * already be attached.
     */
    private fun getCustomiseViewModel() =
        customiseViewModel.value as ProductPageViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customise, container, false)
        return binding.root
    }

    /**
     * The variant key comes from buildMetalDescription over the given attributes. Inside that
     * variant, the SKU map is keyed by the selected size key padded to two digits, so key 7 gives
     * "07". "00" is used when no size is selected.
     */
    fun updateDeliveryDate(stoneType: String?, goldPurity: String?, color: String?, carat: String?, clarity: String?, gemColor: String?) {
        val productVariantKey =
            getCustomiseViewModel().buildMetalDescription(stoneType, goldPurity, color, carat, clarity, gemColor)
        val optionKey = getCustomiseViewModel().selectedSize
        val date: String? = if (optionKey != null) {
            getCustomiseViewModel().customizationDetailsForEdd?.let { customisationDetailsForEdd ->
                customisationDetailsForEdd.designEddDetails?.get(
                    productVariantKey
                )?.skuCodeMap?.get(String.format("%02d", optionKey.key))?.deliveryDateInfo?.expectedDeliveryDate
            }
        } else {
            getCustomiseViewModel().customizationDetailsForEdd?.let { customisationDetailsForEdd ->
                customisationDetailsForEdd.designEddDetails?.get(
                    productVariantKey
                )?.skuCodeMap?.get("00")?.deliveryDateInfo?.expectedDeliveryDate
            }
        }

        // If any step of the lookup yields null, nothing is updated and the views keep their
        // earlier state.
        date?.let { _ ->
            if (guessed.isNullOrEmpty() || getCustomiseViewModel().formatDeliveryDate(date).isNullOrEmpty()) {
                binding.discountView.visibility = View.GONE
            } else {
                binding.discountView.visibility = View.VISIBLE
            }
            binding.ratingView.text = getCustomiseViewModel().formatDeliveryDate(date)
            // The match ignores case, so "tomorrow" also gets green. Any other text gets the
            // standard date colour.
            if(getCustomiseViewModel().formatDeliveryDate(date).equals("Tomorrow",true)){
                binding.ratingView.setTextColor(ContextCompat.getColor(requireActivity(),R.color.dark_pastel_green))
            }
            else{
                binding.ratingView.setTextColor(ContextCompat.getColor(requireActivity(),R.color.tah_date_color))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is bound first so the layout has its data before the product and date are
        // read.
        binding.item = getCustomiseViewModel()
        product = getCustomiseViewModel().product
        guessed = arguments?.getString("guessed")
        // The first date shown uses the product's own attributes, before any customisation.
        updateDeliveryDate(product?.diamondStoneType, product?.goldPurity, product?.metal, product?.solitaireTotalCarat, product?.solitaireClarity, product?.solitaireColor)
        customizeList = (activityViewModel.value as CustomizationViewModel).buildOptions()
        binding.optionsList.layoutManager = LinearLayoutManager(activity)
        val adapter =
            MultiTypeAdapter(this, customizeList)
        binding.optionsList.adapter = adapter
        // This runs after updateDeliveryDate, so on first display the discount view depends on the
        // guessed argument alone.
        if (guessed.isNullOrEmpty()) {
            binding.discountView.visibility = View.GONE
        } else {
            binding.discountView.visibility = View.VISIBLE
        }
        // Option 0 only dismisses. Option 1 applies the selections with a network fetch and then
        // dismisses.
        binding.removeButton.setOnClickListener(
            SheetButtonListener(
                this,
                0
            )
        )
        binding.addButton.setOnClickListener(SheetButtonListener(this, 1))
    }

    /**
     * Collects the selected value of each customisation. A selected solitaire quality
     * ("clarity_color") overrides the separately selected clarity and color.
     *
     * If isToastShown is true, the customised product is requested and observed;
     * if isNetwork is true, the customisation is fetched.
     */
    fun applyCustomisations(customizeList: java.util.ArrayList<CustomizationModel>, isToastShown: Boolean, isNetwork: Boolean) {
        // Each attribute stays null unless the list has an entry with its key. If a key is
        // repeated, the last entry wins.
        var solitaireClarity: String? = null
        var solitaireColor: String? = null
        var solitaireQuality: String? = null
        var diamondStoneType: String? = null
        var goldPurity: String? = null
        var metalColor: String? = null
        var solitaireCarat: String? = null
        customizeList.forEach {
            when (it.key) {
                "solitaire_clarity" -> solitaireClarity =
                    (it.options.get(it.selectedOption) as OptionModel).value
                "solitaire_color" -> solitaireColor =
                    (it.options.get(it.selectedOption) as OptionModel).value
                "solitaire_quality" -> solitaireQuality =
                    (it.options.get(it.selectedOption) as OptionModel).value
                "solitaire_carat" -> solitaireCarat =
                    (it.options.get(it.selectedOption) as OptionModel).value
                "diamond_type" -> diamondStoneType =
                    (it.options.get(it.selectedOption) as OptionModel).value
                "metal_color" -> metalColor =
                    (it.options.get(it.selectedOption) as OptionModel).value
                "metal_karatage" -> {
                    // A selection past the end is clamped to the last option and written back to
                    // the model. For example, selectedOption 5 with three options becomes 2.
                    if(it.selectedOption > it.options.size-1)
                        it.selectedOption = it.options.size - 1
                    goldPurity =
                        (it.options.get(it.selectedOption) as OptionModel).value
                }
            }
        }
        // A quality value "A_B" yields clarity "A" and color "B", replacing any separately chosen
        // clarity and color.
        if (solitaireQuality != null) {
            val separator = "_"
            val qualitySpliced = solitaireQuality!!.split(separator)
            solitaireClarity = qualitySpliced.get(0)
            solitaireColor = qualitySpliced.get(1)
        }
        // The observer is registered with this fragment as lifecycle owner, and results arrive in
        // onChanged.
        if (isToastShown) {
            getCustomiseViewModel()
                .customisedProduct(
                    product!!.designId!!,
                    metalColor,
                    goldPurity,
                    diamondStoneType,
                    solitaireCarat?.toFloat(),
                    solitaireClarity,
                    solitaireColor,
                    solitaireQuality,
                    product!!.size?.toInt()
                )
            getCustomiseViewModel().customisedLiveData.observe(this, this)
        }
        // Both requests need product and its designId to be set, and the carat text must parse as
        // a float.
        if (isNetwork)
            getCustomiseViewModel().fetchCustomization(
                product!!.designId!!,
                metalColor,
                goldPurity,
                diamondStoneType,
                solitaireCarat?.toFloat(),
                solitaireClarity,
                solitaireColor,
                solitaireQuality,
                product!!.size?.toInt()
            )
    }

    /**
     * The delivery date is recomputed from the customised attributes, not from the original
     * product.
     */
    override fun onChanged(model: CustomisedProductModel) {
        binding.priceView.text = model.discountedPrice
        updateDeliveryDate(model.diamondStoneType, model.goldPurity, model.metal, model.solitaireTotalCarat, model.solitaireClarity, model.solitaireColor)
    }
}
