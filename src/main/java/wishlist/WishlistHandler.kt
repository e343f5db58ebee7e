package wishlist

/**
 * A screen whose product rows' hearts add to and remove from the signed-in user's wishlist: the
 * row's position and its product code.
 */
interface WishlistHandler {
    fun addToWishlist(position: Int, productCode: String)

    fun removeFromWishlist(position: Int, productCode: String)
}
