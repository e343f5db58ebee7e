/*
 * Binds a header's title and subtitle strings to its text views using a dirty-flag scheme. Each
 * setter stores its value, ORs in its own bit (subtitle 0x1, title 0x2) and asks for a rebind,
 * while invalidateAll sets 0x8 to force a full pass. executeBindings then takes and clears the
 * flags under the lock. It writes only the views whose mask matched: the title view, and a footer
 * sentence built from both strings. The city property is a second route to the title.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tellabex.android.R

class CollectionHeaderBinding : InfoRowBaseBinding {
    /**
     * Pending-change bits, read and written only under the object's lock; the constructor's
     * invalidateAll replaces the initial -1 with 0x8.
     */
    var dirtyFlags: Long = -1L

    /**
     * mapBindings fills a 9-slot array with views from the layout, and idIndexes fixes slots 3 to
     * 8 by view id.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 9, null, idIndexes))

    private constructor(view: View, bindings: Array<Any?>) : super(
        null, view,
        bindings[4] as LinearLayout,
        bindings[2] as AppCompatTextView,
        bindings[0] as ConstraintLayout,
        bindings[6] as LinearLayout,
        bindings[1] as AppCompatTextView
    ) {
        titleText.setTag(null)
        bodyLayout.setTag(null)
        footerText.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding so the view can be mapped
        // back to it.
        view.setTag(R.id.dataBinding, this)
        // Marks everything dirty so the first pass fills every bound view.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone satisfies both masks in executeBindings, so no
            // earlier bit is needed.
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setTitle(title: String?) {
        this.title = title

        synchronized(this) {
            // Bit 0x2 is in both masks 0xA and 0xB, so a new title rewrites the title view and the
            // footer.
            dirtyFlags = dirtyFlags or 0x2
        }

        notifyPropertyChanged(com.tellabex.android.BR.title)
        super.requestRebind()
    }

    override fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle

        synchronized(this) {
            // Bit 0x1 is only in mask 0xB, so a new subtitle rewrites just the footer.
            dirtyFlags = dirtyFlags or 0x1L
        }

        notifyPropertyChanged(com.tellabex.android.BR.subtitle)
        requestRebind()
    }

    companion object {
        private val idIndexes: SparseIntArray = SparseIntArray()

        init {
            idIndexes.put(R.id.divider_a, 3)
            idIndexes.put(R.id.footer_text, 4)
            idIndexes.put(R.id.info_holder, 5)
            idIndexes.put(R.id.info_buttons, 6)
            idIndexes.put(R.id.info_read_more, 7)
            idIndexes.put(R.id.info_read_less, 8)
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var crossMarketOffers = true
        synchronized(this) {
            // Copying and clearing in one locked step means a setter called during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val productSubTitle = subtitle

        val productTitle = title

        if (dirtyFlags and 0xAL != 0L)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, productTitle)


        if (dirtyFlags and 0xBL != 0L){
            // With subtitle "Gold" and title "Rings" this gives "All  Gold Designs in Rings", with
            // two spaces after All. A null or empty subtitle gives "All   Designs in Rings".
            footerText.setText(buildString {
                append("All ")
                append(" ")
                if(productSubTitle.isNullOrEmpty())
                {
                    crossMarketOffers = false
                }

                if(crossMarketOffers) append(productSubTitle)
                append(" Designs")
                append(" in ")

                append(productTitle)

            })
        }
    }

    /**
     * No observable fields are tracked, so no field change asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Routes the two known ids to their setters and returns true; any other id returns false
        // without a change.
        when (variableId) {
            com.tellabex.android.BR.subtitle -> setSubtitle(variable as String?)
            com.tellabex.android.BR.title -> setTitle(variable as String?)
            else -> return false
        }
        return true
    }

    /** The city the store page shows: the header's title (bit 2). */
    var city: String?
        get() = title
        set(value) {
            // Going through setTitle sets the same dirty bit and rebind as a title change.
            setTitle(value)
        }
}
