/*
 * Prepares a reel's video once its image load reports ready. The callback is built with the
 * adapter, a fixed position, the row's VideoViewHolder and the video Uri. onResourceReady looks up
 * that position in adapter.items, which must hold a ReelsSectionDataItems there. Only when that
 * item's url is non-empty does it make the VideoView visible, point it at the Uri, attach prepared
 * and info listeners and set the poster's visibility. onLoadCleared does nothing.
 */
package app.homepage.sections

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import app.browse.adapter.VideoPreparedListener
import app.home2.VideoInfoListener
import app.sections.adapter.MultiTypeAdapter
import com.tellabex.android.fragments.home.models.ReelsSectionDataItems
import extensions.show
import imageloader.ImageLoadListener

class ReelVideoCallback(
        private val adapter: MultiTypeAdapter,
        private val position: Int,
        private val holder: VideoViewHolder,
        private val uri: Uri,
): ImageLoadListener {
    override fun onResourceReady(resource: Any?) {
        val drawable: Drawable? = resource as Drawable?
        val data = adapter.items[position] as ReelsSectionDataItems
        if (!data.url.isNullOrEmpty()) {
            (holder.binding.videoView as VideoView).visibility = View.VISIBLE
            val videoViewer: VideoView? = holder.binding.videoView as VideoView?
            if (videoViewer != null) {
                videoViewer.setVideoURI(uri)
                videoViewer.setOnPreparedListener(VideoPreparedListener(videoViewer,1))
                videoViewer.setOnInfoListener(VideoInfoListener(5, holder))

                // When the video is not yet playing, only the poster is shown. Otherwise, both the
                // poster and the progress bar are made visible.
                if (!videoViewer.isPlaying) {
                    (holder.binding.poster as AppCompatImageView).show()
                } else {
                    (holder.binding.poster as AppCompatImageView).visibility = View.VISIBLE
                    (holder.binding.progressBar as ProgressBar).visibility = View.VISIBLE
                }
            }
        }
    }
    override fun onLoadCleared() {
    }
}
