package app.listeners

import android.view.View
import app.util.LinkHelper
import com.tellabex.android.fragments.home.models.StaticBannerSection

/**
 * A home banner's click, by kind: 15 is the second static banner (section), which opens its link
 * as the app routes a link (browse, product or web page, e.g. "/tah" the try-at-home page).
 */
class BannerClickListener(private val kind: Int, private val section: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        LinkHelper.openLink(v.context, (section as StaticBannerSection).link)
    }
}
