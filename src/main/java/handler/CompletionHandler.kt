package handler

import android.net.Uri
import android.util.Log

/**
 * Receives the result of a deferred app-link fetch, by kind: 5 is the splash screen's (target),
 * which logs the link the app was installed from.
 */
class CompletionHandler(val kind: Int, val target: Any?) {

    fun onDeferredAppLinkDataFetched(targetUri: Uri?) {
        when (kind) {
            5 -> Log.d(target?.javaClass?.name, "deferred app link: $targetUri")
        }
    }
}
