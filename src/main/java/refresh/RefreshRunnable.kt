package refresh

/** A screen that reloads itself when it comes back (the product page posts its reload in onRestart). */
interface RefreshRunnable
