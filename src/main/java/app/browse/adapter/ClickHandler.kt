/*
 * Routes a tap on a row in one of several RecyclerView lists to the matching action, chosen by the
 * dispatch code fixed when the listener is built. Each branch casts owner and target to the
 * adapter and view holder pair it expects, so the constructor and dispatch value must agree. The
 * action is either starting another Activity or expanding and collapsing rows in a drawer list.
 * Branches that navigate first store launch state in the TempDataManager singleton. The category
 * and sub category branches remember the last tapped row in adapter.holder, so only one row stays
 * expanded.
 */
package app.browse.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.SeoLink
import com.tellabex.android.activities.fullscreenImages.FullscreenImagesActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.product.ProductDescriptionActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.search.model.SearchSuggestion
import com.tellabex.android.activities.search.model.SearchTrendingItem
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.helper.TempDataManager

import androidx.core.content.ContextCompat
import app.background.LaunchType
import app.product2.VideoViewHolder
import app.sections.adapter.MultiTypeAdapter
import app.sections.adapter.SearchSuggestionViewHolder
import app.sections.adapter.TrendingSuggestionViewHolder
import api.callbacks.MultiViewTypeAdapter
import app.jewellery.ui.CategoryAdapter
import app.jewellery.ui.CategoryViewHolder
import app.jewellery.ui.NavigationDrawerFragment
import app.jewellery.ui.SubCategoryAdapter
import app.jewellery.ui.SubCategoryViewHolder

class ClickHandler : View.OnClickListener {
    // Selects which click action runs in onClick
    val dispatch: Int
    /**
     * Its meaning depends on dispatch: an adapter for branches 1 to 4, a view holder for branch 0
     * and for the fallback branch; a mismatched pairing throws ClassCastException on click.
     */
    val owner: Any
    val target: Any
    /**
     * Fixed at construction and used to index the owner adapter's list, so it must be a valid
     * index into that list when the click happens.
     */
    val position: Int

    /**
     * Callers pass owner and target in the order the selected branch casts them; the fallback
     * branch needs this form, with the VideoViewHolder as owner.
     */
    constructor(position: Int, dispatch: Int, owner: Any, target: Any) {
        this.dispatch = dispatch
        this.owner = owner
        this.target = target
        this.position = position
    }

    /**
     * Pins dispatch to 0 and swaps the argument order so that branch 0 finds the holder in owner
     * and the adapter in target.
     */
    constructor(position: Int, holder: TextItemViewHolder, adapter: MultiListAdapter) {
        this.dispatch = 0
        this.position = position
        this.owner = holder
        this.target = adapter
    }

    /**
     * Puts the adapter in owner and the holder in target, which is the layout branches 1 to 4 cast
     * to.
     */
    constructor(adapter: RecyclerView.Adapter<*>, position: Int, holder: RecyclerView.ViewHolder, dispatch: Int) {
        this.dispatch = dispatch
        this.owner = adapter
        this.position = position
        this.target = holder
    }

    /**
     * The clicked view is ignored; every Context comes from a holder binding or from the adapter.
     */
    override fun onClick(view: View?) {
        when (dispatch) {
            0 -> {
                // The first entry is not a link
                if (position != 0) {
                    val holder: TextItemViewHolder = owner as TextItemViewHolder
                    val adapter: MultiListAdapter = target as MultiListAdapter
                    val textView: TextView = holder.binding.linkText
                    // ACTION_VIEW plus a data Uri makes the launch look like a deep link, and the
                    // launch type is stored before startActivity so it is set when the new screen
                    // starts.
                    val intent = Intent(textView.context, BrowsePageActivity::class.java)
                    intent.action = android.content.Intent.ACTION_VIEW
                    // The item at this position must be a SeoLink, or the cast throws.
                    intent.data = Uri.parse((adapter.items.get(position) as SeoLink).url)
                    TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                    textView.context.startActivity(intent)
                }
            }

            1 -> {
                val adapter: MultiViewTypeAdapter = owner as MultiViewTypeAdapter
                val holder: SearchSuggestionViewHolder = target as SearchSuggestionViewHolder
                // The search text goes to TempDataManager rather than into an extra, so both
                // intents below start with no extras.
                TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.SEARCH_ACTVITIY)
                TempDataManager.getTempDataManager().setmSearchString((adapter.suggestions.get(position) as SearchSuggestion).getTitle())
                // The match ignores case, so "Gold Coins" also opens the gold coin page.
                if ((adapter.suggestions.get(position) as SearchSuggestion).getTitle().equals("gold coins", true)) {
                    adapter.context.startActivity(Intent(holder.binding.titleText.getContext(), BrowsePageGoldCoinActivity::class.java))
                } else {
                    val browsePageIntent = Intent(holder.binding.titleText.getContext(), BrowsePageActivity::class.java)
                    adapter.context.startActivity(browsePageIntent)
                }
                (adapter.context as Activity).finish()
            }

            2 -> {
                val adapter: MultiTypeAdapter = owner as MultiTypeAdapter
                val holder: TrendingSuggestionViewHolder = target as TrendingSuggestionViewHolder
                TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.SEARCH_ACTVITIY)
                // Unlike branch 1, no search string is stored here, only the launch mode.
                if ((adapter.items.get(position) as SearchTrendingItem).getName().equals("gold coins", true)) {
                    val goldCoinIntent = Intent(holder.binding.nameText.getContext(), BrowsePageGoldCoinActivity::class.java)
                    adapter.context.startActivity(goldCoinIntent)
                } else {
                    val browsePageIntent2 = Intent(holder.binding.nameText.getContext(), BrowsePageActivity::class.java)
                    val item: SearchTrendingItem = adapter.items.get(position) as SearchTrendingItem
                    // Only the last path segment is passed: a URL whose path is /a/rings yields
                    // "rings", and a URL with no path yields null.
                    browsePageIntent2.putExtra("url", Uri.parse(item.getUrl()).lastPathSegment)
                    adapter.context.startActivity(browsePageIntent2)
                }
                (adapter.context as Activity).finish()
            }

            3 -> {
                val adapter: CategoryAdapter = owner as CategoryAdapter
                val holder: CategoryViewHolder = target as CategoryViewHolder
                val categoryItemClickListener: NavigationDrawerFragment = adapter.categoryItemClickListener as NavigationDrawerFragment
                // The title belongs to the whole adapter, so every row in it scrolls the drawer to
                // the same place: "shop for" to position 0 and "jewellery" to 2; any other title
                // does not scroll.
                val viewTypeTitle: String = adapter.jewelleryTitle
                // Scroll the drawer list to the section of the tapped title
                if (viewTypeTitle.equals("shop for", true)) {
                    categoryItemClickListener.smoothScroller.targetPosition = 0
                    categoryItemClickListener.layoutManager.startSmoothScroll(categoryItemClickListener.smoothScroller)
                } else if (viewTypeTitle.equals("jewellery", true)) {
                    categoryItemClickListener.smoothScroller.targetPosition = 2
                    categoryItemClickListener.layoutManager.startSmoothScroll(categoryItemClickListener.smoothScroller)
                }
                // Collapse the previously expanded category
                val selectedHolder: CategoryViewHolder? = adapter.holder
                if (selectedHolder != null && selectedHolder != holder) {
                    selectedHolder.subCategoriesList.visibility = View.GONE
                    selectedHolder.categoryLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                    if (adapter.categories.getOrNull(selectedHolder.adapterPosition)?.listOfSubCategory?.isEmpty() == false) {
                        selectedHolder.categoryIcon.visibility = View.VISIBLE
                    }
                }
                // When the same row is tapped twice, the collapse step above is skipped, so this
                // toggle alone closes it.
                if (holder.subCategoriesList.visibility == View.VISIBLE) {
                    holder.subCategoriesList.visibility = View.GONE
                } else {
                    holder.subCategoriesList.visibility = View.VISIBLE
                }
                val categoryIcon: ImageView = holder.categoryIcon
                // Icon visibility acts as the expanded flag: a visible icon means collapsed, so
                // hiding it also applies the drawer background color.
                if (categoryIcon.visibility == View.VISIBLE) {
                    categoryIcon.visibility = View.INVISIBLE
                    holder.categoryLayout.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.nav_drawer_bg))
                } else {
                    categoryIcon.visibility = View.VISIBLE
                    holder.categoryLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                }
                // Saved after the toggle so the next click can collapse this row.
                adapter.holder = holder
            }

            4 -> {
                val adapter: SubCategoryAdapter = owner as SubCategoryAdapter
                val holder: SubCategoryViewHolder = target as SubCategoryViewHolder
                val holder2: SubCategoryViewHolder? = adapter.holder
                val subCategory = adapter.subCategories

                // Collapse the previously expanded sub category
                if (holder2 != null && holder2 != holder) {
                    holder2.subSubCategoryList.visibility = View.GONE
                    if (subCategory.getOrNull(holder2.adapterPosition)?.listOfSubSubCategory?.isEmpty() == false) {
                        holder2.subCategoryImage.visibility = View.VISIBLE
                    }
                }

                // A leaf sub category calls the close listener first; the toggling and navigation
                // below still run.
                if (subCategory[position].listOfSubSubCategory.isEmpty()) {
                    adapter.closeIconClickListener.onCloseClicked()
                }

                if (holder.subSubCategoryList.visibility == View.VISIBLE) {
                    holder.subSubCategoryList.visibility = View.GONE
                } else {
                    holder.subSubCategoryList.visibility = View.VISIBLE
                }

                // Rows with no children keep their arrow as it is.
                if (!subCategory[position].listOfSubSubCategory.isEmpty()) {
                    val subCategoryImage: ImageView = holder.subCategoryImage
                    if (subCategoryImage.visibility == View.VISIBLE) {
                        subCategoryImage.visibility = View.INVISIBLE
                    } else {
                        subCategoryImage.visibility = View.VISIBLE
                    }
                }

                adapter.holder = holder

                // Open the screen that matches the sub category link
                val subCategoryLink = subCategory[position].subCategoryLink
                if (subCategoryLink.contains("goldmine.html")) {
                    val context = adapter.context
                    val goldMineIntent = Intent(context, GoldMineWebViewActivity::class.java)
                    context.startActivity(goldMineIntent)
                } else if (subCategoryLink.contains("coins")) {
                    val context2 = adapter.context
                    val productIntent = Intent(context2, ProductDescriptionActivity::class.java)
                    val productCode = subCategory[position].subCategoryProductCode
                    productIntent.putExtra("PRODUCT_CODE", productCode)
                    // The product code is both sent as an extra and stored in TempDataManager.
                    TempDataManager.setProductCode(productCode)
                    context2.startActivity(productIntent)
                } else if (subCategoryLink.contains("giftcard")) {
                    val context3 = adapter.context
                    val giftCardIntent = Intent(context3, CommonWebViewActivity::class.java)
                    giftCardIntent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.URL_GIFT_CARD)
                    context3.startActivity(giftCardIntent)
                } else if (subCategoryLink.contains("oldgoldexchange")) {
                    val context4 = adapter.context
                    val oldGoldIntent = Intent(context4, CommonWebViewActivity::class.java)
                    oldGoldIntent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, URLConstants.URL_OLD_GOLD)
                    context4.startActivity(oldGoldIntent)
                } else if (subCategory[position].subCategoryLink.length > 0) {
                    val context5 = adapter.context
                    val browsePageIntent = Intent(context5, BrowsePageActivity::class.java)
                    browsePageIntent.action = android.content.Intent.ACTION_VIEW
                    val item = subCategory[position]
                    browsePageIntent.data = Uri.parse(item.subCategoryLink)
                    TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING)
                    context5.startActivity(browsePageIntent)
                }
            }

            else -> {
                // Reached for any dispatch value other than 0 to 4, with the holder in owner and
                // the adapter in target, the reverse of branch 2.
                val imageHolder: VideoViewHolder = owner as VideoViewHolder
                val adapter2: MultiTypeAdapter = target as MultiTypeAdapter
                val intent2 = Intent(imageHolder.container.getContext(), FullscreenImagesActivity::class.java)
                // Because of erasure, the cast checks only that items is an ArrayList, not that
                // its elements are Parcelable.
                intent2.putParcelableArrayListExtra("product_assets", adapter2.items as ArrayList<android.os.Parcelable>)
                // Passing the tapped index lets the fullscreen screen open on the same asset.
                intent2.putExtra("selected_position", position)
                imageHolder.container.getContext().startActivity(intent2)
            }
        }
    }
}
