/*
 * Fills a product summary card from two inputs using a dirty-flag scheme. setProduct stores the
 * product and sets bit 1, setOptions stores the view model and sets bit 2, and invalidateAll sets
 * bit 4. executeBindings takes and clears the flags under the lock. Mask 5 reads the collection
 * and design names from the product. Mask 6 builds the gemstone label, a stone detail line, a
 * metal label, the title and a short description from the view model and its product, and only
 * views whose mask matched are written.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.adapters.BindingAdapters
import app.productpage.ProductPageViewModel
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.Product

class ProductSummaryBinding : ProductSummaryBindingBase {
  /**
   * Pending bits read and written under the object's lock; the constructor sets -1, then
   * invalidateAll sets 4.
   */
  private var dirtyFlags: Long = 0

  /**
   * Thirteen slots, with idIndexes fixing slots 9 to 12 by view id.
   */
  constructor(view: View) : this(view, mapBindings(null, view, 13, null, idIndexes))

  private constructor(view: View, bindings: Array<Any?>) : super(null, view,
      bindings[3] as TextView,
      bindings[12] as TextView,
      bindings[4] as TextView,
      bindings[7] as TextView,
      bindings[8] as TextView,
      bindings[2] as TextView,
      bindings[5] as TextView,
      bindings[6] as TextView,
      bindings[1] as TextView, bindings[10] as TextView) {
    dirtyFlags = -1L
    collectionLabel.setTag(null)
    shortDescText.setTag(null)
    typeText.setTag(null)
    stoneText.setTag(null)
    collectionText.setTag(null)
    metalText.setTag(null)
    titleText.setTag(null)
    (bindings[0] as CardView).setTag(null)
    designText.setTag(null)
    // Stores this binding on the root view under R.id.dataBinding so the view can be mapped back
    // to it.
    view.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      // Copying and clearing under the lock leaves bits set during this pass for the next pass.
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val product = this.product
    val viewModel = this.viewModel
    var productCollectionName: String? = null
    var productDesignName: String? = null
    var productShortDescText: String? = null
    var productTitle: String? = null
    var gemstone: String? = null
    var metal: String? = null
    var productInfoCleaned: String? = null
    val productDataRead = dirtyFlags and 5L
    if (productDataRead != 0L) {
      // A null product leaves both names null, which clears their texts and hides collectionText.
      if (product != null) {

        // read product.collectionName
        productCollectionName = product.collectionName
        // read product.designName
        productDesignName = product.designName
      }
    }
    val uiDataRead = dirtyFlags and 6L
    if (uiDataRead != 0L) {

      if (viewModel != null) {
        // read viewModel.hasSolitaire
        val hasSolitaire = viewModel.hasSolitaire()

        // Solitaire takes precedence over diamond; with neither, gemstone stays null and stoneText
        // is hidden below.
        if (hasSolitaire) {
          gemstone = "SOLITAIRE"
        } else if (viewModel.hasDiamond()) {
          // read viewModel.hasDiamond
          gemstone = "DIAMOND"
        }

        // read viewModel.productTitle
        productTitle = viewModel.getProductTitle()
        // read viewModel.hasSolitaire
        var temp = viewModel.hasSolitaire()

        var productInfo = ""
        // Clarity "VS1", color "F" and carat 0.5 give "VS1 F | 0.5 ct". Without clarity only "0.5
        // ct" remains, and without carat the line ends in "| ".
        if (temp) {
          // read viewModel.product.solitaireClarity
          var solitaireClarity = viewModel.product?.solitaireClarity
          if (solitaireClarity != null) {
            // read viewModel.product.solitaireColor
            val solitaireColor = viewModel.product?.solitaireColor
            if (solitaireColor != null) {
              solitaireClarity = "$solitaireClarity $solitaireColor"
            }
            productInfo = "$solitaireClarity | "
          }
          // read viewModel.product.solitaireTotalCarat
          val solitaireTotalCarat = viewModel.product?.let { it.solitaireTotalCarat }
          if (solitaireTotalCarat != null) {
            productInfo = "$productInfo$solitaireTotalCarat ct"
          }
        } else {

          // read viewModel.product.diamondStoneType
          val diamondType = viewModel.product?.let { it.diamondStoneType }
          // Type "round" and carat 0.3 give "round | 0.3 ct", which capitalize then turns into
          // "Round | 0.3 ct".
          if (diamondType != null) {
            productInfo = "$diamondType | "
          }
          // read viewModel.product.diamondCarat
          val dCarat = viewModel.product?.let { it.diamondCarat }
          if (dCarat != null) {
            productInfo = "$productInfo$dCarat ct"
          }
        }
        // capitalize upper-cases only the first character, and an empty productInfo stays empty.
        productInfoCleaned = productInfo.capitalize()

        // read viewModel.product.metal
        metal = viewModel.product?.metal
        // A missing product or metal yields "METAL". The match ignores case.
        temp = metal?.contains("gold", ignoreCase = true) == true

        // Any metal text containing gold, in any case, maps to the fixed label "GOLD & KT".
        metal = if (temp) {
          "GOLD & KT"
        } else {
          "METAL"
        }

        // read viewModel.product.shortDesc
        productShortDescText = viewModel.product?.let { it.shortDesc }
        // read viewModel.product.metalWeight
        val metalWeight = viewModel.product?.metalWeight?.toDouble()
        // Zero or negative weights add nothing; for shortDesc "Ring" and weight 3.5 the text
        // becomes "Ring (3.5 gram)".
        if (metalWeight != null) {
          if (metalWeight > 0.0)
            productShortDescText = (productShortDescText ?: "") + " ($metalWeight gram)"
        }

        // read viewModel.product.diamondCarat
        val dimondCarat = viewModel.product?.diamondCarat?.toDouble()
        // Appended after the weight, so carat 0.2 extends the example to "Ring (3.5 gram) with
        // Diamonds (0.2 ct)"; a null shortDesc starts from an empty string.
        if (dimondCarat != null) {
          if (dimondCarat > 0.0) {
            productShortDescText = (productShortDescText ?: "") + " with Diamonds ($dimondCarat ct)"
          }
        }
      }
    }
    if (productDataRead != 0L) {
      // collectionLabel shows the name, while collectionText only toggles its visibility with it.
      BindingAdapters.setText(this.collectionLabel, productCollectionName)
      // hidden without a collection name, shown again once there is one
      if (productCollectionName == null) {
        this.collectionText.visibility = View.GONE
      } else if (!this.collectionText.isShown) {
        this.collectionText.visibility = View.VISIBLE
      }
      BindingAdapters.setText(this.designText, productDesignName)
    }
    // These views are all rewritten whenever bit 2 or 4 was set; a null view model clears them and
    // hides stoneText.
    if (uiDataRead != 0L) {
      BindingAdapters.setText(this.shortDescText, productShortDescText)
      BindingAdapters.setText(this.typeText, gemstone)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stoneText, productInfoCleaned)
      // hidden without a gemstone, shown again once there is one
      if (gemstone == null) {
        this.stoneText.visibility = View.GONE
      } else if (!this.stoneText.isShown) {
        this.stoneText.visibility = View.VISIBLE
      }
      BindingAdapters.setText(this.metalText, metal)
      BindingAdapters.setText(this.titleText, productTitle)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 4 lies in both masks 5 and 6, so it alone rebinds every view.
      dirtyFlags = 4
    }
    requestRebind()
  }

  override fun setProduct(Product: Product?) {
    this.product = Product
    synchronized(this) {
      // Bit 1 feeds only mask 5, which covers the collection and design views.
      dirtyFlags = dirtyFlags or 1
    }
    notifyPropertyChanged(com.tellabex.android.BR.product)
    super.requestRebind()
  }

  override fun setOptions(viewModel: ProductPageViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      // Bit 2 feeds only mask 6, which covers the texts built from the view model.
      dirtyFlags = dirtyFlags or 2
    }
    notifyPropertyChanged(com.tellabex.android.BR.options)
    super.requestRebind()
  }

  companion object {
    private val idIndexes: SparseIntArray
    init {
      idIndexes = SparseIntArray().apply {
        put(R.id.view_divider, 9)
        put(R.id.collection_text, 10)
        put(R.id.info_header, 11)
        put(R.id.image_menu, 12)
      }
    }
  }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Routes the two known ids to their setters and returns true; other ids return false.
        when (variableId) {
            com.tellabex.android.BR.options -> setOptions(variable as ProductPageViewModel?)
            com.tellabex.android.BR.product -> setProduct(variable as Product?)
            else -> return false
        }
        return true
    }
}
