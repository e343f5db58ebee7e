/*
 * Shows a screen with a toolbar and a vertical list of four fixed promise entries, each with an
 * icon, a title, a subtitle and body text. onCreate inflates the layout and looks up each required
 * child view by numeric ID. If all of them exist, it wraps them in an Environment2 binding, sets
 * that as the content view, and fills the list through InfoListAdapter. If any lookup fails, it
 * throws with the name of the missing view. Pressing the toolbar's up button closes the screen.
 */
package com.tellabex.android.activities.product

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.InfoListAdapter
import app.ui.Environment2
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.PromiseModel
import com.google.android.gms.internal.auth.k_2
import androidx.core.content.ContextCompat
import base.BaseActivity
import views.ViewFinder

class ProductPromiseDetailActivity : BaseActivity() {

    /**
     * Assigned only in onCreate, after every required view is found, so reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Environment2

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout by hand and fails on the first required view that is missing
        val view: View = layoutInflater.inflate(R.layout.activity_product_promise_detail, null, false)
        // Holds the ID named in the final exception. It keeps the container's ID when the
        // container is missing and is overwritten below when the title or the toolbar is missing,
        // so the message names the view that failed.
        var missingId = 2131362664
        val listContainer: View? = ViewFinder.findChildViewById(view, 2131362664)
        if (listContainer != null) {
            // A missing list inside the container throws here with its own message rather than
            // going through missingId.
            val recyclerView = ViewFinder.findChildViewById(listContainer, 2131363129) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + listContainer.resources.getResourceName(2131363129)
                )
            // The container must be a LinearLayout, or this cast throws ClassCastException.
            val listBinding = k_2(3, listContainer as LinearLayout, recyclerView)
            val title = ViewFinder.findChildViewById(view, 2131363130) as TextView?
            if (title != null) {
                val toolbar = ViewFinder.findChildViewById(view, 2131363524) as Toolbar?
                if (toolbar != null) {
                    // Reached only when all four views were found, and the root must be a
                    // CoordinatorLayout for this cast to succeed.
                    binding = Environment2(view as CoordinatorLayout, listBinding, title, toolbar)
                    setContentView(binding.parent as CoordinatorLayout)

                    // The toolbar is installed first so that supportActionBar is non-null for the
                    // two !! calls below.
                    setSupportActionBar(binding.fourth as Toolbar)
                    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                    supportActionBar!!.show()

                    ((binding.second as k_2).c as RecyclerView).layoutManager =
                        LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    ((binding.second as k_2).c as RecyclerView).adapter = InfoListAdapter(
                        arrayListOf(
                            PromiseModel(
                                ContextCompat.getDrawable(this, R.drawable.ic_100refund),
                                "100% REFUND",
                                "Return within 30 Days of Delivery",
                                "You can return the product within 30 days from the date of delivery if you are not satisfied with the product or if it doesn’t fit you. Your return shipping charges are free and you get 100% refund to your bank account or you may choose to make another purchase.",
                                null
                            ),
                            PromiseModel(
                                ContextCompat.getDrawable(this, R.drawable.ic_lifetime_exchange),
                                "LIFETIME EXCHANGE & BUYBACK",
                                "Exchange for current value or get Cash",
                                "The product purchased on BlueStone can be exchanged on BlueStone anytime if you don’t need it anymore. Its value will be determined based on product specifications and the current price listed on our website with deductions towards making charges. This value can be used to buy any other product on BlueStone.",
                                null
                            ),
                            PromiseModel(
                                ContextCompat.getDrawable(this, R.drawable.ic_certified_jewelry),
                                "100% CERTIFIED JEWELLERY",
                                "BIS Hallmark, IGI, SGL, GIA, HKD",
                                "Every piece you get is fully checked for quality and authenticity by reputed agencies:",
                                null
                            ),
                            PromiseModel(
                                ContextCompat.getDrawable(this, R.drawable.ic_designer),
                                "EXCLUSIVE DESIGNS",
                                "6000+ Designs by award winning designers",
                                "Our in-house award-winning design team pays great attention to detail to make each piece a symbol of perfection. Our designs are stylish, modern and contemporary and we have a design to suit every mood, budget and occasion.",
                                null
                            )
                        ),
                        1
                    )
                    // Returning here skips the throw at the end, which runs only when a lookup has
                    // failed.
                    return
                }
                // The title was found but the toolbar was not.
                missingId = 2131363524
            } else {
                // The title lookup failed, so the toolbar is never checked.
                missingId = 2131363130
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message reads as a
        // layout name rather than a number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The up button closes the screen, but the event still goes to the superclass and its result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
