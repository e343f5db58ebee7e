package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.background.LaunchType
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.fragments.home.models.StaticBannerSection
import com.tellabex.android.helper.TempDataManager

/**
 * A home banner's click, by kind: 15 is the second static banner (section), which opens its link
 * on the browse page, as the round menu items do.
 */
class BannerClickListener(private val kind: Int, private val section: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        val banner = section as StaticBannerSection
        val intent = Intent(v.context, BrowsePageActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(banner.link)
        TempDataManager.getTempDataManager().launchType = LaunchType.DEEPlINKING
        v.context.startActivity(intent)
    }
}
