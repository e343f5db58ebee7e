package home

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.tellabex.android.activities.main.HomeActivity

/**
 * Listens to the home screen's drawer, by kind: 0 makes sure a drawer opened by a swipe has its
 * menu fragment (the menu button adds it before opening).
 */
class HomeDrawerListener(private val activity: HomeActivity, private val kind: Int) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerOpened(drawerView: View) {
        if (kind == 0 && activity.supportFragmentManager.findFragmentByTag("Drawer") == null) {
            activity.openDrawer()
        }
    }
}
