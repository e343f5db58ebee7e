package deeplink

import android.content.Context
import app.util.LinkHelper

/** Opens a section's link in the screen that shows it (see [LinkHelper.openLink]). */
fun Context.openLink(link: String?) {
    LinkHelper.openLink(this, link)
}
