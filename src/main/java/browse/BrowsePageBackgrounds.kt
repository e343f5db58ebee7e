/*
 * Every public accessor calls rounded, which builds a new GradientDrawable on each call. Each view
 * therefore gets its own instance, and changing one does not change another. The men's and women's
 * sets differ only in their colour resources.
 */
package browse

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.tellabex.android.R

/**
 * Backgrounds of the browse page's tabs and badges in the men's (blue) or women's (pink) colours:
 * primary is filled dark, secondary light with a dark edge, card light, accent dark.
 */
object BrowsePageBackgrounds {
    @JvmStatic
    fun rounded(context: Context, fillRes: Int, strokeRes: Int?): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // The 8dp corner is turned into pixels: density 2.0 gives 16px, 3.0 gives 24px.
        drawable.cornerRadius = 8f * context.resources.displayMetrics.density
        drawable.setColor(ContextCompat.getColor(context, fillRes))
        // The stroke width is the density truncated to an int with a floor of 1. Density 2.625
        // gives 2px, and 0.75 gives 0, which is raised to 1px.
        if (strokeRes != null) drawable.setStroke(
            context.resources.displayMetrics.density.toInt().coerceAtLeast(1),
            ContextCompat.getColor(context, strokeRes)
        )
        return drawable
    }

    /**
     * Primary and accent pass the same fill and no stroke, so they draw alike; secondary differs
     * from card only by its dark stroke.
     */
    @JvmStatic fun menPrimary(context: Context) = rounded(context, R.color.dark_blue_new, null)
    @JvmStatic fun menSecondary(context: Context) = rounded(context, R.color.light_blue_new, R.color.dark_blue_new)
    @JvmStatic fun menCard(context: Context) = rounded(context, R.color.light_blue_new, null)
    @JvmStatic fun menAccent(context: Context) = rounded(context, R.color.dark_blue_new, null)
    @JvmStatic fun womenPrimary(context: Context) = rounded(context, R.color.dark_pink_new, null)
    @JvmStatic fun womenSecondary(context: Context) = rounded(context, R.color.light_pink_new, R.color.dark_pink_new)
    @JvmStatic fun womenCard(context: Context) = rounded(context, R.color.light_pink_new, null)
    @JvmStatic fun womenAccent(context: Context) = rounded(context, R.color.dark_pink_new, null)
}
