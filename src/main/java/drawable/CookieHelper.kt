package drawable

import android.content.Context
import android.graphics.drawable.Drawable
import browse.BrowsePageBackgrounds
import com.tellabex.android.R

/**
 * The browse page's sidebar backgrounds: light with a dark edge, in the men's or women's colours.
 */
object CookieHelper {
    @JvmStatic
    fun menSidebarBackground(context: Context): Drawable =
        BrowsePageBackgrounds.rounded(context, R.color.light_blue_new, R.color.dark_blue_new)

    @JvmStatic
    fun womenSidebarBackground(context: Context): Drawable =
        BrowsePageBackgrounds.rounded(context, R.color.light_pink_new, R.color.dark_pink_new)
}
