package app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import browse.BrowsePageBackgrounds
import com.tellabex.android.R

/**
 * The pincode sheet's header background: filled in the men's or women's dark colour.
 */
object DrawableUtils {
    @JvmStatic
    fun mensBackground(context: Context): Drawable =
        BrowsePageBackgrounds.rounded(context, R.color.dark_blue_new, null)

    @JvmStatic
    fun womensBackground(context: Context): Drawable =
        BrowsePageBackgrounds.rounded(context, R.color.dark_pink_new, null)
}
