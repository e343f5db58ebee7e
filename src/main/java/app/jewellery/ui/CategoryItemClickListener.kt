package app.jewellery.ui

/**
 * The drawer that owns the category lists (NavigationDrawerFragment): the category adapters hand it
 * to the click handlers, which scroll its list.
 */
interface CategoryItemClickListener
