/*
 * Turns a list of ClipCardsSectionDataItems into clip card rows. onCreateViewHolder inflates the
 * card layout, looks up its seven child views by id and wraps them in a b_2 binding inside a
 * ClipCardViewHolder, and fails at once if any of them is absent. onBindViewHolder reads the item
 * at the bound position and turns its rotation and clip placement strings into a view rotation and
 * translation. It then loads both image urls with Glide, sets the title and description, and
 * attaches a click listener that carries the position. The items list is read by index on every
 * bind, so changes to it need the matching RecyclerView notify call.
 */
package app.homepage.sections

import android.content.Context
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.callbacks.ItemClickListener
import com.tellabex.android.R
import com.tellabex.android.fragments.home.models.ClipCardsSectionDataItems
import com.bumptech.glide.Glide
import views.ViewFinder

/**
 * items is kept by reference and read directly by getItemCount and onBindViewHolder. The activity
 * is kept only as a Context for Glide.
 */
class ClipCardsAdapter(
        context: FragmentActivity,  val items: ArrayList<ClipCardsSectionDataItems>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = context

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored because every row is a clip card. Inflating with attachToRoot false
     * leaves the attaching to the RecyclerView, as the adapter contract requires.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.clip_card_section_item_homepage, parent, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = 2131362007
        val cardView: CardView? = ViewFinder.findChildViewById(view, 2131362007)
        if (cardView != null) {
            missingId = 2131362184
            val descriptionView: AppCompatTextView? = ViewFinder.findChildViewById(view, 2131362184)
            if (descriptionView != null) {
                missingId = 2131362631
                val imageView: AppCompatImageView? = ViewFinder.findChildViewById(view, 2131362631)
                if (imageView != null) {
                    missingId = 2131362640
                    val clipView: AppCompatImageView? = ViewFinder.findChildViewById(view, 2131362640)
                    if (clipView != null) {
                        missingId = 2131362808
                        val extraImageView: AppCompatImageView? = ViewFinder.findChildViewById(view, 2131362808)
                        if (extraImageView != null) {
                            missingId = 2131362810
                            val secondExtraImageView: AppCompatImageView? = ViewFinder.findChildViewById(view, 2131362810)
                            if (secondExtraImageView != null) {
                                missingId = 2131363598
                                val titleView: AppCompatTextView? = ViewFinder.findChildViewById(view, 2131363598)
                                if (titleView != null) {
                                    // Reached only when all seven lookups returned non-null. The
                                    // root is cast to FrameLayout, so the layout's root must be a
                                    // FrameLayout.
                                    val binding =
                                            b_2(
                                                    view as FrameLayout,
                                                    cardView,
                                                    descriptionView,
                                                    imageView,
                                                    clipView,
                                                    extraImageView,
                                                    secondExtraImageView,
                                                    titleView,
                                                    2,
                                            )
                                    return ClipCardViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed, because each step sets it before it
        // searches. getResourceName turns that id into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The cast to ClipCardViewHolder holds because onCreateViewHolder makes no other kind of
     * holder. A null field leaves the matching view property untouched.
     */
    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
    ) {
        val viewHolder = holder as ClipCardViewHolder
        // Angles carry a three-character unit suffix that is stripped before parsing.
        items[position].rotation?.let {
            // A leading minus is dropped before parsing and then applied again. For example,
            // "-15deg" gives substring(1, 3) = "15" and a rotation of -15, while "15deg" gives
            // substring(0, 2). The string must be non-empty and end in a three-character unit;
            // otherwise the indexing or toFloat throws.
            if (it[0] == '-') {
                val angle = it.substring(1, it.length - 3).toFloat()
                (viewHolder.binding.c as CardView).rotation = -angle
            } else {
                val angle = it.substring(0, it.length - 3).toFloat()
                (viewHolder.binding.c as CardView).rotation = angle
            }
        }

        // Inside this block, the local val position shadows the bind position and holds the
        // percentage text without its "%".
        items[position].clipPosition?.let {
            val position =
                    if (it.contains("%")) {
                        it.removeSuffix("%")
                    } else {
                        it
                    }

            val ratio = position.toFloat()
            // Maps the percentage to a pixel shift of 2 × 90 × ratio / 100, then adds 300 if the
            // result is positive and 110 otherwise. For example, "50%" gives 90 + 300 = 390, "0"
            // gives 110, and "-20" gives -36 + 110 = 74.
            var width = (2f * 90f * ratio / 100f)
            width += if (width > 0) 300 else 110
            (viewHolder.binding.f as AppCompatImageView).translationX = width
        }

        // Parsed the same way as the card rotation, but applied to the view that receives the clip
        // translation.
        items[position].clipRotation?.let {
            val angle =
                    if (it[0] == '-') {
                        -it.substring(1, it.length - 3).toFloat()
                    } else {
                        it.substring(0, it.length - 3).toFloat()
                    }
            (viewHolder.binding.f as AppCompatImageView).rotation = angle
        }

        // Glide loads both urls asynchronously. imageUrl goes into binding.e, and clipImageUrl
        // goes into binding.f, the view that was rotated and shifted above.
        Glide.with(context)
                .load(items[position].imageUrl)
                .into(viewHolder.binding.e as AppCompatImageView)

        Glide.with(context)
                .load(items[position].clipImageUrl)
                .into(viewHolder.binding.f as AppCompatImageView)

        (viewHolder.binding.i as AppCompatTextView).text = items[position].title
        (viewHolder.binding.d as AppCompatTextView).text = items[position].description
        (viewHolder.binding.b as FrameLayout).setOnClickListener(
                ItemClickListener(
                        position,
                        7,
                        this,
                ),
        )
    }
}
