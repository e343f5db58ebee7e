/*
 * Row holder for an IncludedLayouts binding; its root must be a ConstraintLayout, which serves as
 * the item view.
 */
package app.homepage.sections

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.IncludedLayouts

class ConstraintViewHolder(val binding: IncludedLayouts) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

}
