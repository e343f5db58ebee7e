package home

import app.jewellery.ui.CloseIconClickListener

/** The home screen as the drawer's host: a tap on the drawer's close icon asks it to close. */
interface CertificateTabListener : CloseIconClickListener {
    fun onDrawerCloseRequested()

    override fun onCloseIconClicked() = onDrawerCloseRequested()
}
