/*
 * Holds one checkbox row for the item mode of FilterCategoryAdapter, keeping its p4_2.
 */
package app.browse.filters

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.p4_2

class FilterItemViewHolder(val binding: p4_2): RecyclerView.ViewHolder(binding.a as CheckBox)
