/*
 * Routes a click on a list item to the screen or state change that fits the list it came from. The
 * creator pairs a position, a kind number and a target object, and onClick casts target to the
 * adapter or holder that kind expects. It then reads that object's items at position. Several
 * branches write shared state before navigating: the static weight and purity indices on
 * BrowsePageGoldCoinActivity, or the product code and launch type in TempDataManager. Other
 * branches report a section click to AnalyticsTracker. Navigation starts activities from the
 * target's context, parsing product codes or gold coin categories out of link strings.
 */
package api.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import app.background.LaunchType
import app.homepage.sections.ClipCardsAdapter
import app.jewellery.ui.CloseIconClickListener
import app.product.ProductImagePagerAdapter2
import app.product2.ThumbnailAdapter
import app.sections.adapter.MultiTypeAdapter
import app.util.LinkHelper
import com.tellabex.android.activities.fullscreenImages.FullscreenImagesActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.Product
import com.tellabex.android.activities.product.ProductDescriptionActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.search.model.SearchProductsItem
import com.tellabex.android.activities.sidebar.fragments.SubSubCategory
import com.tellabex.android.fragments.home.models.ClipCardsSectionDataItems
import com.tellabex.android.fragments.home.models.EditorialSectionDataItems
import com.tellabex.android.fragments.home.models.ReelsSectionDataItems
import com.tellabex.android.fragments.home.models.TrendingSectionDataItems
import com.tellabex.android.helper.TempDataManager
import storeui.StoresListFragment

// Shared click listener; kind selects which list item kind was clicked.
class ItemClickListener(val position:Int,
                        val kind:Int,
                        val target:Any):View.OnClickListener {

    /**
     * Each branch casts target to the type it expects, so a kind value paired with
     * the wrong object throws ClassCastException.
     */
    override fun onClick(p0: View?) {
        // position indexes into the target's item or option lists without a range check, so it
        // must be valid at click time.
        when(kind){
            0-> {
                // The value string picks which static index to update. Any value other than WEIGHT
                // or PURITY updates neither, yet the list is still refiltered.
                val c = target as MultiViewTypeAdapter
                if (c.value == "WEIGHT") {
                    BrowsePageGoldCoinActivity.weightIndex = position
                } else if (c.value == "PURITY") {
                    BrowsePageGoldCoinActivity.purityIndex = position
                }
                // The listener must be the gold coin browse page, since its sheet, option lists,
                // product list and adapter are all read from it.
                val browsePageActivity = (c.listener as BrowsePageGoldCoinActivity)
                browsePageActivity.weightAndPurityBottomSheet.dismiss()
                Log.e("BrowsePageGoldCoinActiv", "dismissBottomSheet: ${BrowsePageGoldCoinActivity.weightIndex} and ${BrowsePageGoldCoinActivity.purityIndex}")
                // Index 0 means no choice, and "gold coin" then acts as the match text. With
                // weightIndex 2 and purityIndex 0, a title must contain weightOptions[2] and "gold
                // coin". The indices are static, so an earlier weight choice still applies after a
                // later purity pick.
                val weight = if (BrowsePageGoldCoinActivity.weightIndex != 0) browsePageActivity.weightOptions[BrowsePageGoldCoinActivity.weightIndex] else "gold coin"
                val purity = if (BrowsePageGoldCoinActivity.purityIndex != 0) browsePageActivity.purityOptions[BrowsePageGoldCoinActivity.purityIndex] else "gold coin"
                val filteredProducts: ArrayList<Product> = ArrayList()
                // Matching is a case-sensitive substring test on the title, and the title must
                // contain both texts.
                for (pr in browsePageActivity.goldCoinProductsList) {
                    if (pr.title.contains(weight) && pr.title.contains(purity)) {
                        filteredProducts.add(pr)
                    }
                }
                val adapter: GoldCoinBrowseItemAdapter = browsePageActivity.adapter
                // The whole filtered list replaces the adapter's list, and notifyDataSetChanged
                // redraws every row.
                adapter.productList = filteredProducts
                adapter.notifyDataSetChanged()
            }


            1-> {
                val adapter = target as MultiTypeAdapter
                val manager = TempDataManager.getTempDataManager()
                // The launch mode goes into the shared TempDataManager before the detail screen is
                // started.
                manager.setmLaunchMode(LaunchType.SEARCH_ACTVITIY)
                val intent1 = Intent(adapter.context, ProductDetailActivity::class.java)
                var url = (adapter.items[position] as SearchProductsItem).url
                // For "x~AB12.html", start is 2 and end is 11 - 5 = 6, giving "AB12". A url with
                // no "~" starts at 0. A null url is passed on as null.
                if (url != null) {
                    // Product code sits between the "~" and the trailing ".html"
                    url = url.substring(url.indexOf("~") + 1, url.length - 5)
                }
                // The same code is stored under two extra keys and in TempDataManager.
                intent1.putExtra("DESIGN_ID", url)
                TempDataManager.setProductCode(url)
                intent1.putExtra("productCode", url)
                // The context must be an Activity, because the search screen is finished right
                // after the detail screen starts.
                adapter.context.startActivity(intent1)
                (adapter.context as Activity).finish()
            }


            2-> {
                val viewHolder = target as MultiViewTypeAdapter
                // The sidebar closes first, whichever route follows.
                val closeListener = viewHolder.listener as CloseIconClickListener
                closeListener.closeSidebar()
                // In this branch value serves as the Context for every intent, and items must hold
                // SubSubCategory entries.
                val product = viewHolder.items as List<SubSubCategory>
                val link = product[position].subSubCategoryLink
                // A link containing "gold+coins" opens the product description, even if it also
                // contains "goldcoins".
                if (link.contains("gold+coins") || link.contains("goldcoins")) {
                    if (link.contains("gold+coins")) {
                        val intent8 = Intent(
                            viewHolder.value as Context?,
                            ProductDescriptionActivity::class.java
                        )
                        val product_code = product[position].subSubCategoryProductCode
                        intent8.putExtra("PRODUCT_CODE", product_code)
                        TempDataManager.setProductCode(product_code)
                        (viewHolder.value as Context).startActivity(intent8)
                    } else {
                        try {
                            val intent9 = Intent(
                                viewHolder.value as Context?,
                                BrowsePageGoldCoinActivity::class.java
                            )
                            // Category is the second-to-last path segment, and the gold coin name
                            // is the last segment minus ".html".
                            val split = link.split('/')
                            val category = split[split.size - 2]
                            val goldCoinCategory =
                                split[split.size - 1].removeSuffix(".html")
                            val weight: String
                            val purity: String
                            // Category names look like "<weight>gram<purity>kt"
                            if (goldCoinCategory.contains("gram") &&
                                goldCoinCategory.indexOf("kt") >= goldCoinCategory.indexOf("gram") + "gram".length
                            ) {
                                // For "/goldcoins/1gram24kt.html", weight is "1" and purity is
                                // "24". If "gram" or a later "kt" is missing, these extras are
                                // skipped, but the category extras are still sent.
                                weight =
                                    goldCoinCategory.substring(0, goldCoinCategory.indexOf("gram"))
                                purity = goldCoinCategory.substring(
                                    goldCoinCategory.indexOf("gram") + "gram".length,
                                    goldCoinCategory.indexOf("kt")
                                )
                                intent9.putExtra("weight", weight)
                                intent9.putExtra("purity", purity)
                            }
                            intent9.putExtra("category_goldCoin_name", goldCoinCategory)
                            intent9.putExtra("category", category)
                            (viewHolder.value as Context).startActivity(intent9)
                        } catch (ex: java.lang.Exception) {
                            // A link with no "/" makes split[size - 2] throw, and the exception
                            // lands here. It is only logged, and the user stays on the current
                            // screen with the sidebar closed.
                            Log.e("ItemClickListener", "Could not open gold coin link: $link", ex)
                        }
                    }
                } else {
                    val intent7 = Intent(
                        viewHolder.value as Context,
                        BrowsePageActivity::class.java
                    )
                    // Other links open the browse page as a VIEW deep link, and the launch type is
                    // recorded as deep linking before it starts.
                    intent7.action = "android.intent.action.VIEW"
                    intent7.data = Uri.parse(product[position].subSubCategoryLink)
                    TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                    (viewHolder.value as Context).startActivity(intent7)
                }
            }


            // Each click appends position to the fragment's list, so repeated clicks add
            // duplicates.
            3-> {
                val wrapper = target as MultiViewTypeAdapter
                (wrapper.listener as StoresListFragment).items.add(position)
            }


            // The click is tracked even when link is null. A null title is reported as the text
            // "null".
            4-> {
                val dataNode = target as MultiTypeAdapter
                AnalyticsTracker.getInstance().trackSectionClick(
                    (dataNode.items[position] as EditorialSectionDataItems).title.toString(),
                    "editorialSection"
                )
                val link = (dataNode.items[position] as EditorialSectionDataItems).link
                if (link != null) LinkHelper.openLink(dataNode.context, link)
            }


            5-> {
                // items must be a list of Parcelable elements for the fullscreen screen to receive
                // them alongside the tapped index.
                val ai = target as ProductImagePagerAdapter2
                val context3 = ai.context
                val intent = Intent(context3, FullscreenImagesActivity::class.java)
                intent.putParcelableArrayListExtra("product_assets", ai.items as ArrayList<android.os.Parcelable>)
                intent.putExtra("selected_position", position)
                context3.startActivity(intent)
            }


            6-> {
                val thumbnails = target as ThumbnailAdapter
                // The thumbnail index doubles as the pager page, so both lists must share one
                // order.
                val viewPager = (thumbnails.listener as ProductDetailActivity).binding.mInfoIcon.viewPager as ViewPager2
                viewPager.setCurrentItem(position)
            }


            7-> {
                val m = target as ClipCardsAdapter
                AnalyticsTracker.getInstance().trackSectionClick(
                    (m.items[position] as ClipCardsSectionDataItems).title.toString(),
                    "clipCardSection"
                )
                val link = (m.items[position] as ClipCardsSectionDataItems).link
                if (link != null) {
                    // The code runs from after "~" to the first ".h", so for "p~AB12.html" it is
                    // "AB12". A link lacking ".h" makes substring throw.
                    val productCode = link.substring(link.indexOf("~") + 1,link.indexOf(".h") )
                    // The match is case-sensitive. Gold coins go to the description screen, and
                    // everything else goes to the detail screen keyed by DESIGN_ID.
                    if (link.contains("Gold Coin")) {
                        val intent1 = Intent(m.context, ProductDescriptionActivity::class.java)
                        intent1.putExtra("PRODUCT_CODE", productCode)
                        TempDataManager.setProductCode(productCode)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's
                        // context is not an Activity.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        m.context.startActivity(intent1)
                    } else {
                        val intent1 = Intent(m.context, ProductDetailActivity::class.java)
                        intent1.putExtra("DESIGN_ID", productCode)
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        m.context.startActivity(intent1)
                    }
                }
            }


            8-> {
                val dataNode1 = target as MultiTypeAdapter
                AnalyticsTracker.getInstance().trackSectionClick(
                    (dataNode1.items[position] as ReelsSectionDataItems).title.toString(),
                    "reelsSection"
                )
                val link = (dataNode1.items[position] as ReelsSectionDataItems).link
                if (link != null) {
                    // This branch cuts at ".html", and a link without it makes substring throw.
                    val productCode = link.substring(
                        link.indexOf("~") + 1,
                        link.indexOf(".html")
                    )
                    if (link.contains("Gold Coin")) {
                        val intent = Intent(
                            dataNode1.context,
                            ProductDescriptionActivity::class.java
                        )
                        intent.putExtra("PRODUCT_CODE", productCode)
                        TempDataManager.setProductCode(productCode)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        dataNode1.context.startActivity(intent)
                    } else {
                        val intent = Intent(dataNode1.context, ProductDetailActivity::class.java)
                        intent.putExtra("DESIGN_ID", productCode)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        dataNode1.context.startActivity(intent)
                    }
                }
            }


            else-> {
                // Every kind not listed above, including negative values, is handled as a trending
                // section item.
                val adapter = target as MultiTypeAdapter
                AnalyticsTracker.getInstance().trackSectionClick(
                    (adapter.items[position] as TrendingSectionDataItems).title.toString(),
                    "trendingSection"
                )
                val link = (adapter.items[position] as TrendingSectionDataItems).link
                // A null link records the click but does not navigate.
                if (link != null) {
                    val intent = Intent(adapter.context, BrowsePageActivity::class.java)
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(link)
                    TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                    adapter.context.startActivity(intent)
                }
            }


        }
    }
}
