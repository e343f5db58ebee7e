package wishlist

/**
 * A screen whose product rows add to and remove from the wishlist, and that loads more stores or
 * store details page by page. Each screen overrides what its rows call.
 */
interface WishlistHandler {
    fun addToWishlist(i: Int, sc: String?) {}

    fun removeFromWishlist(i: Int, sc: String?) {}

    fun onAddToWishlist(position: Int, productKey: String) {}

    fun onRemoveFromWishlist(position: Int, productKey: String) {}

    fun loadStores(page: Int, s: String) {}

    fun loadStoreDetailsPage(page: Int, s: String) {}

    fun showConnectionError() {}

    fun onNetworkError() {}
}
