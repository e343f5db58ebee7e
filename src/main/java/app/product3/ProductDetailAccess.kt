package app.product3

import android.view.View
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProductDetailBinding
import app.productpage.ProductPageViewModel
import com.tellabex.android.repository.product.model.Product
import com.tellabex.android.activities.product.ProductDetailActivity

/*
 * Names the product page's observers and listeners read on ProductDetailActivity, mapped to the
 * members the activity holds them under.
 */

val ProductDetailActivity.viewModel: ProductPageViewModel
    get() = getViewModel()

val ProductDetailActivity.lazyValue: Lazy<Any?>
    get() = deferredValue

/** Its product is platinum. */
fun ProductPageViewModel.isPlatinumProduct(): Boolean = isPlatinum()

/** Its product has diamonds. */
fun ProductPageViewModel.isDiamondProduct(): Boolean = hasDiamond()

/** Its product has at least one gemstone. */
fun ProductPageViewModel.isGemstoneProduct(): Boolean = !product?.gemstonesTypeAndCount.isNullOrEmpty()

val ProductPageViewModel.matchingDesignsMutableLiveData: LiveData<*>
    get() = matchingDesignLiveData

val ProductPageViewModel.remainingCountOfProduct: LiveData<*>
    get() = remainingCountLiveData

/** The product page binding's values: the product shown and its view model. */
var ProductDetailBinding.model: Product?
    get() = mProduct
    set(value) {
        mProduct = value
        invalidateAll()
    }

var ProductDetailBinding.viewModel: ProductPageViewModel?
    get() = mModel
    set(value) {
        setModel(value)
    }

/** The image gallery: the wishlist icon over the image, the thumbnails and the image pager. */
val ProductDetailBinding.layoutImage: GalleryViews
    get() = GalleryViews(mInfoIcon)

class GalleryViews(gallery: android.support.v4.media.b_2) {
    val ivWishlist: ImageView = gallery.secondIcon
    val rvThumbnails: RecyclerView = gallery.recyclerView
    val viewPager: ViewPager2 = gallery.viewPager
}

/** The certificate tabs. */
val ProductDetailBinding.layoutCertification: CertificationViews
    get() = CertificationViews(mTabBinding)

class CertificationViews(certifications: app.binding.TabLayoutBinding) {
    val tabCertificates: TabLayout = certifications.mTabLayout
}

/** About this design: the details list and the height, width and length rows. */
val ProductDetailBinding.productOtherLayout: DesignDetailViews
    get() = DesignDetailViews(mProductBinding)

class DesignDetailViews(design: app.binding.ProductAboutDesignBinding) {
    val rvProductDetails: RecyclerView = design.mSpecsTable
    val btnGlobalRuler: View = design.mHeightView
    val btnSeeMoreSize: View = design.mWidthView
    val btnSizeYourJewellery: View = design.mLengthView
}

/** The footer with the price and the actions. */
val ProductDetailBinding.layoutFooter: app.binding.ProductPriceOverlayBinding
    get() = mFooterBinding
