/*
 * Row holder whose item view is the root of an AppComponent binding.
 */
package app.homepage.sections

import androidx.recyclerview.widget.RecyclerView
import bindings.AppComponent

class VideoViewHolder(val binding: AppComponent) : RecyclerView.ViewHolder(binding.root) {
}
