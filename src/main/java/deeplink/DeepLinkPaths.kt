package deeplink

/**
 * The site paths that open a screen of the app, by kind: 6 is the home screen's routing of a path
 * handed over from the browser (product pages carry "~" and the design id, browse pages are
 * /jewellery.html or under the /jewellery/ segment; /jewellery-education is a web page).
 */
class DeepLinkPaths(val kind: Int) {
    val productPaths: Any = arrayListOf("~")
    val browsePaths: Any = arrayListOf("/jewellery/", "/jewellery.html")
}
