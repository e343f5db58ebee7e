package app.browse.filters

/**
 * Told when a filter category is picked in the category list.
 */
interface FilterCategoryClickListener {
    fun onTagClick(category: String)
}
