package app.browse.filters

/**
 * Told to load the filters again for the selected tags [params]; [category] is the category to
 * show and [reset] replaces the lists instead of keeping the previous ones.
 */
interface FilterItemClickListener {
    fun applyFilters(params: String, category: String, reset: Boolean)
}
