/*
 * Looks up the image, video and container views of one product media cell. VideoErrorListener uses
 * the image and video views to swap a failed video for its image; image and video are getters
 * returning the same two views.
 */
package app.product2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.sections.adapter.MultiTypeAdapter
import com.tellabex.android.R

class VideoViewHolder(val adapter: MultiTypeAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    val imageView: ImageView = itemView.findViewById(R.id.ivProductImage)
    val videoView: VideoView = itemView.findViewById(R.id.vProductVideo)
    val container: FrameLayout = itemView.findViewById(R.id.containerFrameLayout)
    val image: ImageView get() = imageView
    val video: VideoView get() = videoView
}
