/*
 * Holds an option row whose root, binding.b, is cast to RadioButton. Any other view type fails
 * construction.
 */
package api.callbacks

import api.callbacks.MultiViewTypeAdapter
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.auth.k_2

class OptionViewHolder(val adapter: MultiViewTypeAdapter?,
                       val binding: k_2) : RecyclerView.ViewHolder(binding.b as RadioButton)
