package listeners

/** Opens the screen for a product code; TempDataManager holds the current one. */
interface ViewTypeListener {
    fun navigateByViewType(productCode: String)
}
