package gallery

/**
 * The product page as the thumbnail strip's listener (app.product2.ThumbnailAdapter): a thumbnail
 * click casts it back to the page and moves its image pager.
 */
interface ThumbnailClickListener
