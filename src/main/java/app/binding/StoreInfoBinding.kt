/*
 * Binds a Stores record and a listener context to a store info layout, and turns taps on its rows
 * into dial, maps, review and city actions. setStore keeps the store in mStore, sets dirty bit 1
 * and asks for a rebind, while invalidateAll sets bit 4. executeBindings later reads and clears
 * those bits under the lock and applies only what they select: texts when bit 1 or 4 is set, click
 * listeners only for bit 4. Taps reach onClick through the four StoreClickListener fields, and
 * every action there needs both mStore and mListener to be set.
 */
package app.binding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import callback.StoreActionListener
import callback.StoreClickListener
import com.tellabex.android.activities.store.singleStore.models.Stores
import androidx.databinding.adapters.TextViewBindingAdapter
import com.tellabex.android.R

/**
 * The superclass receives nine of the 23 bound views, picked by array index in the order its
 * constructor takes them; slots 9 to 22 come from viewIdToIndex and are not passed on.
 */
class StoreInfoBinding private constructor(

    view: View,

    os: Array<Any?>

) : StoreDetailsBinding(null, view, os[8] as AppCompatTextView, os[5] as LinearLayout, os[6] as LinearLayout, os[7] as LinearLayout, os[2] as AppCompatTextView, os[0] as ConstraintLayout, os[1] as AppCompatTextView, os[3] as AppCompatTextView, os[4] as AppCompatTextView), StoreActionListener {

    /**
     * Bit 1 means the store changed and bit 4 means a full refresh; every read and write of it
     * happens inside synchronized(this).
     */
    var dirtyFlags: Long

    /**
     * The four listeners are built once in init, each with the id that onClick tests: 1 dial, 2
     * maps, 3 review, 4 city.
     */
    val reviewClickListener: StoreClickListener

    val dialClickListener: StoreClickListener

    val cityClickListener: StoreClickListener

    val mapsClickListener: StoreClickListener

    /**
     * Collects the views of the inflated layout into a 23-slot array and hands it to the private
     * constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 23, null, viewIdToIndex))

    init {

        // invalidateAll at the end of init overwrites this, so the first executeBindings sees only
        // bit 4 and binds both texts and listeners.
        dirtyFlags = -1

        nameView.setTag(null)

        hoursLayout.setTag(null)

        phoneLayout.setTag(null)

        directionsLayout.setTag(null)

        addressView.setTag(null)

        rootLayout.setTag(null)

        distanceView.setTag(null)

        phoneView.setTag(null)

        hoursView.setTag(null)

        // Stores this binding on the root view under a resource key.
        view.setTag(2131362170, this)

        reviewClickListener = StoreClickListener(3, 0, this)

        dialClickListener = StoreClickListener(1, 0, this)

        cityClickListener = StoreClickListener(4, 0, this)

        mapsClickListener = StoreClickListener(2, 0, this)

        invalidateAll()

    }

    /**
     * Dispatches on the listener id: 1 dials, 2 opens maps, 3 opens the review page and 4 selects
     * the city; any other id does nothing. Each branch reads mStore and mListener first and
     * returns silently if either is null.
     */
    override fun onClick(i: Int) {

        if (i != 1) {

            if (i != 2) {

                if (i != 3) {

                    if (i == 4) {

                        val stores = mStore

                        val ctx = mListener

                        if (ctx != null && stores != null) {

                            val cityName = stores.cityName

                            // The city is always selected with the value 1, and a null cityName is
                            // sent as an empty string.
                            val integer: Int? = 1

                            ctx.viewModel.selectCity(integer, cityName ?: "")

                        }

                    }

                } else {

                    val stores = mStore

                    val ctx = mListener

                    if (ctx != null && stores != null) {

                        val destinationPlaceId = stores.destinationPlaceId

                        var storeReviewLink = stores.storeReviewLink

                        if (storeReviewLink == null || storeReviewLink.length == 0) {

                            storeReviewLink = "https://search.google.com/local/writereview?placeid=" + destinationPlaceId

                        } else if (!storeReviewLink.startsWith("http://") && !storeReviewLink.startsWith("https://")) {

                            storeReviewLink = "https://" + storeReviewLink

                        }

                        val intent = Intent("android.intent.action.VIEW", Uri.parse(storeReviewLink))

                        ctx.context.startActivity(intent)

                    }

                }

            } else {

                val stores = mStore

                val ctx = mListener

                if (ctx != null && stores != null) {

                    val cityName = stores.cityName

                    val destinationPlaceId = stores.destinationPlaceId

                    val uri = Uri.parse("https://www.google.com/maps/search/?api=1&query=" + cityName + "&query_place_id=" + destinationPlaceId)

                    val intent = Intent("android.intent.action.VIEW", uri)

                    // Pinning the package sends the intent only to the maps app; if nothing
                    // resolves it, the tap does nothing.
                    intent.setPackage("com.google.android.apps.maps")

                    val context = ctx.context

                    if (intent.resolveActivity(context.packageManager) != null) {

                        context.startActivity(intent)

                    }

                }

            }

        } else {

            val stores = mStore

            val ctx = mListener

            if (ctx != null && stores != null) {

                val contactNumber = stores.contactNumber

                val intent = Intent("android.intent.action.DIAL")

                // ACTION_DIAL only opens the dialer, so no call permission is needed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

                intent.setData(Uri.parse("tel:$contactNumber"))

                ctx.context.startActivity(intent)

            }

        }

    }

    /**
     * The snapshot and clear happen together under the lock, so a change made during binding sets
     * fresh bits for another pass. Mask 5 selects bits 1 and 4: with j = 1 after setStore the
     * texts update but the listeners are left alone; with j = 4 after invalidateAll both steps
     * run.
     */
    override fun executeBindings() {

        val j: Long

        val postCode: String?

        val address: String?

        val cityName: String?

        val storeName: String?

        val storeTimings: String?

        synchronized(this) {

            j = dirtyFlags

            dirtyFlags = 0

        }

        val stores = mStore

        val l1 = 5L and j

        // When text is selected but the store is null, all five values stay null, so the text
        // views are cleared and nameView shows the text without a city.
        if (l1 != 0L && stores != null) {

            postCode = stores.postCode

            cityName = stores.cityName

            storeName = stores.storeName

            storeTimings = stores.storeTimings

            address = stores.address

        } else {

            postCode = null

            address = null

            cityName = null

            storeName = null

            storeTimings = null

        }

        if (l1 != 0L) {

            val s: TextView = nameView

            // The city is appended only when it is non-null and non-empty.
            if (cityName  == null || cityName.length == 0) {

                s.setText("View all designs ")

            } else {

                s.setText("View all designs  in $cityName")

            }

            // Views are filled by position, not by name: distanceView gets storeName, phoneView
            // postCode and hoursView storeTimings.
            TextViewBindingAdapter.setText(addressView, address)

            TextViewBindingAdapter.setText(distanceView, storeName)

            TextViewBindingAdapter.setText(phoneView, postCode)

            TextViewBindingAdapter.setText(hoursView, storeTimings)

        }

        // Listeners are set only on a full refresh; a later setStore leaves the ones already
        // attached in place.
        if ((j and 4L) != 0L) {

            // nameView leads to city selection, hoursLayout to dialing, phoneLayout to maps and
            // directionsLayout to the review page.
            nameView.setOnClickListener(cityClickListener)

            hoursLayout.setOnClickListener(dialClickListener)

            phoneLayout.setOnClickListener(mapsClickListener)

            directionsLayout.setOnClickListener(reviewClickListener)

        }

    }

    /**
     * Stays true until executeBindings has consumed every dirty bit.
     */
    override fun hasPendingBindings(): Boolean {

        synchronized(this) {

            return dirtyFlags != 0L

        }

    }

    /**
     * Replaces all bits with 4 rather than adding to them, which still makes the next pass rebind
     * both texts and listeners.
     */
    override fun invalidateAll() {

        synchronized(this) {

            dirtyFlags = 4L

        }

        requestRebind()

    }

    /**
     * Only the store bit is set, so a new store refreshes the texts but not the listeners.
     */
    override fun setStore(stores: Stores?) {

        mStore = stores

        synchronized(this) {

            dirtyFlags = dirtyFlags or 1L

        }

        notifyPropertyChanged(com.tellabex.android.BR.store)

        requestRebind()

    }

    companion object {

        // Maps view ids of the layout to their index in the bound views array.
        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {

            viewIdToIndex.put(2131362936, 9)

            viewIdToIndex.put(2131362855, 10)

            viewIdToIndex.put(2131363048, 11)

            viewIdToIndex.put(2131363047, 12)

            viewIdToIndex.put(2131363413, 13)

            viewIdToIndex.put(2131363507, 14)

            viewIdToIndex.put(R.id.time, 15)

            viewIdToIndex.put(2131361962, 16)

            viewIdToIndex.put(2131362001, 17)

            viewIdToIndex.put(2131361999, 18)

            viewIdToIndex.put(2131362205, 19)

            viewIdToIndex.put(2131362204, 20)

            viewIdToIndex.put(2131363209, 21)

            viewIdToIndex.put(2131363208, 22)

        }

    }

    /**
     * No observable fields are tracked, so a field change never schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Only BR.store is accepted and routed through setStore with a true result; any other id
     * returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.tellabex.android.BR.store -> setStore(variable as Stores?)
            else -> return false
        }
        return true
    }

    /** The store page's callbacks (the listener the click handlers use), set by the store page. */
    var callBacks: app.homepage.state.ViewModelContext?
        get() = mListener
        set(value) {
            mListener = value
        }
}
