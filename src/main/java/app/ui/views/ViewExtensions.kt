package app.ui.views

import android.view.View
import utils.HtmlUtils

/** Hides the view (HtmlUtils.hide). */
fun View.hide() {
    HtmlUtils.hide(this)
}
