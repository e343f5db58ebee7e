package api.callbacks

/**
 * Marks the gold coin page (BrowsePageGoldCoinActivity) as the host of its product list's
 * callbacks.
 */
interface VideoInfoListener
