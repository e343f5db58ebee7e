/*
 * Handles a MediaPlayer error in FullScreenVideoActivity by loading the activity's poster URL into
 * its ivCloseButton image view.
 */
package app.browse.adapter

import android.media.MediaPlayer
import android.widget.ImageView
import com.tellabex.android.activities.browsepage.browse_page.FullScreenVideoActivity
import com.tellabex.android.helper.ConnectionManager

class VideoErrorListener(val activity: FullScreenVideoActivity) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        ConnectionManager.getConnectionManager().cloudinaryImageLoad(activity.binding.ivCloseButton as ImageView, activity.posterUrl, -1)
        // Returning true marks the error handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true
    }
}
