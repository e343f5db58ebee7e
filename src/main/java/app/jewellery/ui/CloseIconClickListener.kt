package app.jewellery.ui

/**
 * A screen with the navigation drawer: the drawer's entries ask it to close the drawer. The
 * callers name the request in several ways; each comes to onCloseIconClicked.
 */
interface CloseIconClickListener {
    fun onCloseIconClicked()

    fun onCloseIconClick() = onCloseIconClicked()

    fun onCloseClicked() = onCloseIconClicked()

    fun closeSidebar() = onCloseIconClicked()
}
