package profile

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.home.callbacks.handleProfileResponse
import com.tellabex.android.activities.userprofile.CustomerProfileActivity
import kotlinx.coroutines.launch

/**
 * Fetches the profile from CustomerProfileRepository and shows it on the activity; a failure hides
 * the progress bar and says so.
 */
fun CustomerProfileActivity.loadProfile() {
    lifecycleScope.launch {
        CustomerProfileRepository().fetchProfile()
            .onSuccess { handleProfileResponse(it) }
            .onFailure {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@loadProfile, "Oops! Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
            }
    }
}
