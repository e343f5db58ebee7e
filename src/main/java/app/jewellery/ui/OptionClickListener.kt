/*
 * Handles taps on options of a NavigationDrawerFragment, choosing the action from the actionId
 * fixed at construction. Every branch first calls the fragment's close-icon listener; then 0 dials
 * customer support, 1 opens chat, 2 does nothing more, and any other id opens the profile or login
 * screen.
 */
package app.jewellery.ui

import android.content.Intent
import android.view.View
import app.productsize.DatabaseProvider
import app.util2.AppHelper
import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.activities.userprofile.CustomerProfileActivity
import com.tellabex.android.helper.SharedPreferenceHandler

class OptionClickListener(private val fragment: NavigationDrawerFragment, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                fragment.closeIconClickListener.onCloseIconClick()
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                AppHelper.getInstance().dialCustomerSupport(fragment.requireContext())
            }
            1 -> {
                fragment.closeIconClickListener.onCloseIconClick()
                DatabaseProvider.openChat(fragment.requireContext())
            }
            2 -> {
                fragment.closeIconClickListener.onCloseIconClick()
            }

            else -> {

                fragment.closeIconClickListener.onCloseIconClick()

                // Logged-in users go to CustomerProfileActivity unless the fragment's context
                // already is that activity, which avoids launching it on top of itself; everyone
                // else goes to LoginActivity.
                if (SharedPreferenceHandler.getInstance().isLoggedIn) {

                    if (fragment.context !is CustomerProfileActivity)
                        fragment.requireContext().startActivity(
                            Intent(
                                fragment.context,
                                CustomerProfileActivity::class.java
                            )
                        )
                } else {
                    fragment.requireContext().startActivity(
                        Intent(fragment.context, LoginActivity::class.java)
                    )
                }
            }
        }
    }
}
