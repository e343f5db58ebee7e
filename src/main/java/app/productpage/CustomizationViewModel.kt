/*
 * Builds the product page's list of customization sections from the product's current values
 * (productModel) and the choices it can switch to (customizationOptions); both lateinit fields
 * must be set before buildOptions runs. buildOptions builds each section from one options list,
 * finds which option matches the product, and appends the section in a fixed order: metal color,
 * karatage, diamond, solitaire carat, clarity, color, quality. Sections whose source list is null
 * are left out. Titles come from titleFor, which asks getMetalType whether the metal is gold. The
 * karatage section is built by buildKaratageModel, using the metal entry matched in the color
 * step.
 */
package app.productpage

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.tellabex.android.models.product.CustomizationModel
import com.tellabex.android.models.product.OptionModel
import com.tellabex.android.repository.product.model.CustomizationOptions
import com.tellabex.android.repository.product.model.Product

class CustomizationViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var productModel: Product
    lateinit var customizationOptions: CustomizationOptions

    /**
     * Each section is a CustomizationModel of a title, the index of the option matching the
     * product (0 when nothing matches), a key string and its options. When several entries match,
     * the last match wins, because later matches overwrite pos.
     */
    fun buildOptions(): ArrayList<CustomizationModel> {
        val data = ArrayList<CustomizationModel>()

        var metalColorData: CustomizationModel? = null
        var metalKaratageData: CustomizationModel? = null
        var metalDiamondTypeData: CustomizationModel? = null
        var metalKaraCaratData: CustomizationModel? = null
        var metalClarityData: CustomizationModel? = null
        var metalColorData2: CustomizationModel? = null
        var metalQualityData: CustomizationModel? = null

        val metalsOptions = customizationOptions.metal
        val productMetal = productModel.metal
        if (metalsOptions != null) {
            var pos = 0
            val options = ArrayList<OptionModel>()
            // Only Yellow, White and Rose entries become options; any other color is skipped. pos
            // still records the raw index into metalsOptions, and buildKaratageModel needs that
            // raw index.
            for (i in metalsOptions.indices) {
                when (metalsOptions[i].color) {
                    "Yellow" -> {
                        options.add(
                                OptionModel(
                                        "${metalsOptions[i].color}",
                                        "Gold"
                                )
                        )
                        if (productMetal == "Gold")
                            pos = i
                    }
                    "White" -> {
                        options.add(
                                OptionModel(
                                        "${metalsOptions[i].color}",
                                        "White Gold"
                                )
                        )
                        if (productMetal == "White Gold")
                            pos = i
                    }
                    "Rose" -> {
                        options.add(
                                OptionModel(
                                        "${metalsOptions[i].color}",
                                        "Rose Gold"
                                )
                        )
                        if (productMetal == "Rose Gold")
                            pos = i
                    }
                }
            }

            val title = titleFor(0)
            // Converts the raw metal index into an index into options by counting the recognised
            // colors before it. For metals [Yellow, Platinum, Rose] and a product metal of "Rose
            // Gold", pos is 2 and options is [Yellow, Rose]. take(2) holds one recognised color,
            // so the selected index is 1.
            metalColorData =
                    CustomizationModel(title, metalsOptions.take(pos).count { it.color == "Yellow" || it.color == "White" || it.color == "Rose" }, "metal_color", options)
            // The isEmpty check keeps buildKaratageModel from calling get(0) on an empty list.
            metalKaratageData = if (metalsOptions.isEmpty()) null else buildKaratageModel(pos)
        }

        if (metalColorData != null)
            data.add(metalColorData)
        if (metalKaratageData != null)
            data.add(metalKaratageData)

        // The diamond section is offered only for products without a solitaire carat.
        if (productModel.solitaireTotalCarat == null) {
            if (customizationOptions.diamond != null) {
                var pos = 0
                val options = ArrayList<OptionModel>()
                for (i in customizationOptions.diamond!!.indices) {
                    // The option value is clarity and color joined with no separator. It is
                    // compared directly with the product's diamondStoneType, so that field must
                    // use the same joined form.
                    val diamondOption =
                            customizationOptions.diamond!![i].clarity + customizationOptions.diamond!![i].color
                    if (productModel.diamondStoneType == diamondOption)
                        pos = i
                    options.add(OptionModel(diamondOption, diamondOption))
                }
                val title = titleFor(2)
                metalDiamondTypeData = CustomizationModel(
                        title,
                        pos,
                        "diamond_type",
                        options
                )
            }
        }

        if (metalDiamondTypeData != null)
            data.add(metalDiamondTypeData)

        if (customizationOptions.solitaire?.carat != null) {
            var pos = 0
            val options = ArrayList<OptionModel>()
            for (i in customizationOptions.solitaire?.carat!!.indices) {
                // Normalises a weight such as "0.5CT" to "0.5" so it can be compared with
                // solitaireTotalCarat. A null weight produces no option.
                val carat = customizationOptions.solitaire?.carat!![i].solitaireTotalWeight
                        ?.lowercase()
                        ?.replace("ct", "")
                carat?.let {
                    options.add(OptionModel(it, it))
                    if (it == productModel.solitaireTotalCarat) {
                        // Null weights are skipped, so option positions can trail the loop index.
                        // Taking options.size - 1 gives the position of the option just added.
                        pos = options.size - 1
                    }
                }
            }

            val title = titleFor(3)
            metalKaraCaratData =
                    CustomizationModel(title, pos, "solitaire_carat", options)
        }

        if (metalKaraCaratData != null)
            data.add(metalKaraCaratData)

        if (customizationOptions.solitaire?.clarity != null) {
            var pos = 0
            val options = ArrayList<OptionModel>()
            for (i in customizationOptions.solitaire?.clarity!!.indices) {
                options.add(
                        OptionModel(
                                customizationOptions.solitaire?.clarity!![i].name,
                                customizationOptions.solitaire?.clarity!![i].name
                        )
                )
                // Matched by exact name against solitaireClarity, so differences in case or
                // spacing leave the selection at 0.
                if (customizationOptions.solitaire?.clarity!![i].name == productModel.solitaireClarity) {
                    pos = i
                }
            }

            val title = titleFor(4)
            metalClarityData =
                    CustomizationModel(title, pos, "solitaire_clarity", options)
        }

        if (metalClarityData != null)
            data.add(metalClarityData)

        if (customizationOptions.solitaire?.color != null) {
            var pos = 0
            val options = ArrayList<OptionModel>()
            for (i in customizationOptions.solitaire?.color!!.indices) {
                options.add(
                        OptionModel(
                                customizationOptions.solitaire?.color!![i].name,
                                customizationOptions.solitaire?.color!![i].name
                        )
                )
                if (customizationOptions.solitaire?.color!![i].name == productModel.solitaireColor) {
                    pos = i
                }
            }

            val title = titleFor(5)
            metalColorData2 =
                    CustomizationModel(title, pos, "solitaire_color", options)
        }

        if (metalColorData2 != null)
            data.add(metalColorData2)

        if (customizationOptions.solitaire?.quality != null) {
            var pos = 0
            val options = ArrayList<OptionModel>()

            // The product's clarity and color are concatenated the same way as each quality entry
            // below, so a product with clarity "VS" and color "EF" matches an entry whose value is
            // "VSEF".
            val selectedSolQuality =
                    productModel.solitaireClarity + productModel.solitaireColor

            for (selectedIndex in customizationOptions.solitaire?.quality!!.indices) {
                val clarityColor =
                        customizationOptions.solitaire?.quality!![selectedIndex].clarity + customizationOptions.solitaire?.quality!![selectedIndex].color
                // The label joins clarity and color with an underscore and uppercases them, so
                // clarity "vs" and color "ef" display as "VS_EF". The compared value stays "vsef".
                val qualityName =
                        (customizationOptions.solitaire?.quality!![selectedIndex].clarity + "_" + customizationOptions.solitaire?.quality!![selectedIndex].color).uppercase()
                options.add(OptionModel(clarityColor, qualityName))

                if (clarityColor == selectedSolQuality)
                    pos = selectedIndex
            }

            val title = titleFor(6)
            metalQualityData =
                    CustomizationModel(title, pos, "solitaire_quality", options)
        }

        if (metalQualityData != null)
            data.add(metalQualityData)

        return data
    }

    // Section title for the given option type, one word per line
    fun titleFor(type: Int): String {
        // A type outside 0 to 6 matches no branch and returns an empty string.
        var title = ""
        when (type) {
            0 -> title = getMetalType() + " COLOR"
            1 -> title = getMetalType() + " KARAT"
            2 -> title = "DIAMOND"
            3 -> title = "SOLITAIRE CARAT"
            4 -> title = "SOLITAIRE CLARITY"
            5 -> title = "SOLITAIRE COLOR"
            6 -> title = "SOLITAIRE QUALITY"
        }
        return title.replace(" ", "\n")
    }

    fun getMetalType(): String {
        // The check ignores case. A null metal gives "METAL".
        return if (productModel.metal?.contains("gold", ignoreCase = true) == true)
            "GOLD"
        else
            "METAL"
    }

    /**
     * selectedOption is a raw index into customizationOptions.metal, not an index into the color
     * options. Returns null when the metal list or that entry's purityAndFullName is null.
     * Otherwise it returns one option per purity, with the product's goldPurity preselected, or 0
     * when no purity matches.
     */
    fun buildKaratageModel(selectedOption: Int): CustomizationModel? {
        val metal = customizationOptions.metal?.get(selectedOption)

        var metalKaratageData: CustomizationModel? = null

        if (metal != null) {
            metal.purityAndFullName?.let {
                var pos = 0
                val options = ArrayList<OptionModel>()
                for (i in it.indices) {
                    options.add(OptionModel(it[i].metalPurity, it[i].metalPurity))
                    if (productModel.goldPurity == it[i].metalPurity)
                        pos = i
                }

                val titleKarat = titleFor(1)
                metalKaratageData =
                        CustomizationModel(
                                titleKarat,
                                pos,
                                "metal_karatage",
                                options,
                        )
            }
        }

        return metalKaratageData
    }
}
