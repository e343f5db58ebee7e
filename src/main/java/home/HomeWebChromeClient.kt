package home

import android.webkit.WebChromeClient

/** The chrome client of the home screen's web view (the sign-in page opened from an app link). */
class HomeWebChromeClient : WebChromeClient()
