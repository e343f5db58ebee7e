package app.webview

import android.content.DialogInterface
import android.webkit.JsResult

/** The Ok button of ChromeClient's alert dialog: confirms the page's JavaScript alert. */
class AlertOkListener(val client: ChromeClient, val message: String?, val result: JsResult?) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        result?.confirm()
        dialog.dismiss()
    }
}
