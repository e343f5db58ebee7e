/*
 * The kind fixed at construction decides both which holder onCreateViewHolder builds and how
 * onBindViewHolder reads each element. viewType is never consulted, so all rows share one layout.
 * items is typed Any? and cast per position, so every element must match the kind.
 */
package com.tellabex.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.filters.DispatchingClickListener
import app.homepage.sections.SectionClickListener
import app.notifications.InsertNotificationCoroutine
import app.notifications.NotificationViewHolder
import com.bumptech.glide.Glide
import com.tellabex.android.R
import com.tellabex.android.fragments.home.models.SquareMenuSectionDataItems
import com.tellabex.android.savenotifications.NotificationEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * kind 0: the home page's square menu (items are SquareMenuSectionDataItems; a tap opens the
 * item's link). kind 1: the saved push notifications (items are NotificationEntity; a tap follows
 * the notification's call to action, a long press deletes it).
 */
class NotificationAdapter(context: Context?, val kind: Int, val items: List<Any?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fails at construction when the context is null.
     */
    val context: Context = context!!

    class SquareMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(R.id.square_menu_image)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.square_menu_title)!!
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (kind == 0) {
            SquareMenuViewHolder(inflater.inflate(R.layout.item_square_menu, parent, false))
        } else {
            NotificationViewHolder(inflater.inflate(R.layout.item_notification, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (kind == 0) {
            // A null element, or one of the other type, makes this cast throw.
            val item = items[position] as SquareMenuSectionDataItems
            holder as SquareMenuViewHolder
            holder.title.text = item.title
            Glide.with(context).load(item.imageUrl).into(holder.image)
            // Listeners are set anew on every bind, so a recycled row acts on its current item.
            holder.itemView.setOnClickListener(SectionClickListener(item.title, context, item.link))
        } else {
            val entity = items[position] as NotificationEntity
            holder as NotificationViewHolder
            holder.title.text = entity.title
            holder.message.text = entity.message
            holder.timeStamp.text =
                SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(entity.createdDate)
            // Visibility is set in both branches because holders are reused; otherwise a row
            // without a URL could keep the previous row's icon.
            if (entity.url.isNullOrEmpty()) {
                holder.icon.visibility = View.GONE
            } else {
                holder.icon.visibility = View.VISIBLE
                Glide.with(context).load(entity.url).into(holder.icon)
            }
            holder.layout.setOnClickListener(DispatchingClickListener(15, this, entity))
            holder.layout.setOnLongClickListener {
                // The work runs in GlobalScope, so it is not tied to any screen's lifecycle.
                GlobalScope.launch { InsertNotificationCoroutine(this@NotificationAdapter, entity).invoke() }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }
}
