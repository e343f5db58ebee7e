package app.host;

/**
 * The screen that hosts the wishlist rows (WishlistAdapter.activity); WishlistActivity implements it.
 */
public interface WishlistHost {
}
