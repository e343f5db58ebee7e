/*
 * Routes a WebView's JavaScript alerts and file-chooser requests to the hosting activity, with the
 * integer mode passed at construction picking the behavior. Mode 0 treats the host as a
 * CommonWebViewActivity and shows a native dialog for alerts only on the "customerDeactivation"
 * page. Mode 1 treats it as a GoldMineWebViewActivity and hands file picking to a system chooser.
 * Every other case falls back to the platform default.
 */
package app.webview

import android.app.AlertDialog
import android.net.Uri
import android.util.Log
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import base.BaseActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity

/**
 * Each branch casts host to the class its mode expects, so a host that does not match its mode
 * throws ClassCastException at the first callback.
 */
class ChromeClient(val host: BaseActivity, val mode: Int) : WebChromeClient() {

    override fun onJsAlert(
        viewWeb: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return when (mode) {
            0 -> {
                val activity = host as CommonWebViewActivity
                Log.e("CommonWebViewActivity", "onJsAlert: " + activity.pageType)
                // Returning true means this client now owns the JsResult, which is passed with the
                // message to AlertOkListener for the Ok button; setCancelable(false) leaves Ok as
                // the only way out of the dialog.
                return if (activity.pageType.equals("customerDeactivation")) {
                    AlertDialog.Builder(activity)
                        .setTitle("Profile Deactivation")
                        .setMessage(message)
                        .setPositiveButton("Ok", AlertOkListener(this, message, result))
                        .setCancelable(false)
                        .create()
                        .show()
                    true
                } else {
                    super.onJsAlert(viewWeb, url, message, result)
                }
            }

            else -> super.onJsAlert(viewWeb, url, message, result)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        return when (mode) {
            1 -> {
                val gmwva = host as GoldMineWebViewActivity
                // The callback is stored before the chooser launches so the host's result handling
                // for request code 100 can deliver the chosen Uris.
                gmwva.filePathCallback = filePathCallback

                val intent = fileChooserParams.createIntent()
                try {
                    host.startActivityForResult(intent, 100)
                } catch (e: Exception) {
                    // Clearing the stored callback and returning false tells the WebView that no
                    // chooser is showing.
                    gmwva.filePathCallback = null
                    return false
                }
                true
            }

            else -> super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }
}
