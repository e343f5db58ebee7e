/*
 * Wraps a generated binding so a RecyclerView row keeps its view references.
 */
package app.browse.filters

import androidx.recyclerview.widget.RecyclerView
import bindings.AppComponent

class BindingViewHolder(val binding: AppComponent) : RecyclerView.ViewHolder(binding.root)
