package app.product3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardDetailsBinding
import app.binding.ProductAboutDesignBinding
import app.binding.ProductDetailBinding
import app.binding.ProductPriceOverlayBinding
import app.binding.SectionViews
import com.tellabex.android.R

/*
 * The product page's views that the observers, listeners and updaters read by their layout names,
 * mapped to the included bindings that hold them; views no binding holds are found in the page's
 * layout by id.
 */

/** Price, extra discount, delivery and try-at-home rows of the product options. */
val ProductDetailBinding.layoutProductOptions: ProductOptionsViews
    get() = ProductOptionsViews(this)

class ProductOptionsViews(binding: ProductDetailBinding) {
    val layoutDelivery: DeliveryViews = DeliveryViews(binding.mGalleryBinding.deliveryLayout)
    val layoutPrice: PriceViews = PriceViews(binding.root.findViewById(R.id.tv_mrp))
    val layoutAdditionalDiscount: View = binding.root.findViewById(R.id.layout_additional_discount)
    val tvAdditionalDiscount: TextView = binding.root.findViewById(R.id.tv_additional_discount)
    val layoutTryAtHome: View = binding.root.findViewById(R.id.layout_try_at_home)
}

class PriceViews(val tvMrp: TextView)

/** The delivery card: pincode, delivery message and date, loaders, and the nearest store's row. */
class DeliveryViews(card: CardDetailsBinding) {
    val tvPincode: TextView = card.pincodeText
    val groupStore: Group = card.storeGroup
    val tvDeliveryMessage: TextView = card.deliveryText
    val layoutDeliveryDetails: Group = card.deliveryDetails
    val tvStoreAvailability: TextView = card.storeText
    val loadingView: View = card.deliveryLoader
    val progressBar: View = card.deliveryProgress
    val ivWhatsappStore: ImageView = card.root.findViewById(R.id.iv_whatsapp_store)
    val btnCallStore: TextView = card.root.findViewById(R.id.btn_call_store)
    val btnNearbyStores: TextView = card.root.findViewById(R.id.btn_nearby_stores)
}

/** The variant, customisation and collection buttons. */
val ProductDetailBinding.layoutProductVariant: VariantViews
    get() = VariantViews(root)

class VariantViews(root: View) {
    val btnVariant: TextView = root.findViewById(R.id.btn_variant)
    val btnCustomization: TextView = root.findViewById(R.id.btn_customization)
    val btnCollection: TextView = root.findViewById(R.id.btn_collection)
}

/** The size card (mInfoIconAlt): its label, guide link, free-size text, selected size and arrow. */
val ProductDetailBinding.layoutProductCustomSize: CustomSizeViews
    get() = CustomSizeViews(mInfoIconAlt)

class CustomSizeViews(size: android.support.v4.media.b_2) {
    val tvSizeLabel: TextView = size.sizeTitle
    val tvSizeGuide: TextView = size.sizeGuideText
    val tvFreeSize: TextView = size.sizeText
    val tvSelectedSize: TextView = size.selectSizeText
    val ivSizeArrow: ImageView = size.sizeIcon
    val cardSize: CardView = size.sizeCard
}

/** The size card's feature list, which an add-to-cart without a chosen size scrolls to. */
val android.support.v4.media.b_2.mFeatureRecyclerView: RecyclerView
    get() = recyclerView

/** The chosen size and its price, shown once the size is picked from the delivery board. */
val ProductDetailBinding.conditionalDiamond: ChosenSizeViews
    get() = ChosenSizeViews(root.findViewById(R.id.conditional_diamond))

class ChosenSizeViews(val container: View) {
    val tvSizeTitle: TextView = container.findViewById(R.id.tv_size_title)
    val tvSizeValue: TextView = container.findViewById(R.id.tv_size_value)
    val tvSellingPrice: TextView = container.findViewById(R.id.tv_selling_price)
    val tvMrp: TextView = container.findViewById(R.id.tv_diamond_mrp)
}

/** The price breakup card. */
val ProductDetailBinding.layoutRtoPolicy: PriceBreakupViews
    get() = PriceBreakupViews(root.findViewById(R.id.card_price_breakup))

class PriceBreakupViews(val cardPriceBreakup: CardView) {
    val rvPriceBreakup: RecyclerView = cardPriceBreakup.findViewById(R.id.rv_price_breakup)
}

/** The delivery board: the store card (mRatingView) and its list. */
val ProductDetailBinding.layoutDeliveryBoard: DeliveryBoardViews
    get() = DeliveryBoardViews(mRatingView.storeCard, mRatingView.recyclerView)

class DeliveryBoardViews(val cardDeliveryBoard: CardView, val rvDeliveryBoard: RecyclerView)

/** The deal of the day's pieces-left text. */
val ProductDetailBinding.dealOfTheDay: DealOfTheDayViews
    get() = DealOfTheDayViews(OfferInfoViews(root.findViewById(R.id.tv_pieces_left)))

class DealOfTheDayViews(val offerInfo: OfferInfoViews)

class OfferInfoViews(val piecesLeftText: TextView)

/** Similar designs (the top section) and matching designs (the bottom section). */
val ProductDetailBinding.similarDesigns: DesignSectionViews
    get() = DesignSectionViews(mTopBinding)

val ProductDetailBinding.matchingDesigns: DesignSectionViews
    get() = DesignSectionViews(mBottomBinding)

class DesignSectionViews(section: SectionViews) {
    val container: View = section.root
    val recyclerView: RecyclerView = section.recyclerView
    val titleText: TextView = section.headerText
}

/** The about-this-design card, which the variant button scrolls to. */
val ProductAboutDesignBinding.mRatingGroup: View
    get() = root

/** The footer's Buy Now button. */
val ProductPriceOverlayBinding.mBuyNow: TextView
    get() = root.findViewById(R.id.buy_now)

/*
 * Other names the product page's observer reads.
 */

/** The size-wise details list, held in the adapter's data (mode 3). */
@Suppress("UNCHECKED_CAST")
val api.callbacks.MultiTypeAdapter.items: ArrayList<Any?>
    get() = data as ArrayList<Any?>

/** The metal purity, which the delivery-date response carries as MetalPurity. */
val com.tellabex.android.repository.product.model.CustomizationDetails.metalPurity: String
    get() = MetalPurity
