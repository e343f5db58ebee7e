/*
 * Clip card row holder whose item view is binding.b cast to FrameLayout.
 */
package app.homepage.sections

import android.support.v4.media.b_2
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class ClipCardViewHolder(val binding: b_2) : RecyclerView.ViewHolder(binding.b as FrameLayout)
