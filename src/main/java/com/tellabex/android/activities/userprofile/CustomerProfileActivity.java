/*
 * onCreate inflates the layout, builds a Binding holding the views, and wires the toolbar and the
 * four rows. onResume then shows the progress bar, hides the content and passes the activity to
 * ProfileLoaderKt.loadProfile. The binding and profileResponse fields are public, so code given
 * the activity can reach them. The address row reads profileResponse at tap time, so what it sends
 * depends on whether a profile has been stored by then.
 */
package com.tellabex.android.activities.userprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tellabex.android.R;
import com.tellabex.android.activities.user.UserShippingAddressActivity;
import com.tellabex.android.activities.userprofile.model.CustomerProfileResponse;
import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.activities.myactivity.RecentNotificationActivity;

import app.account.SignOutNotifier;
import app.jewellery.ui.NavigationDrawerFragment;
import base.BaseActivity;
import profile.ProfileLoaderKt;

/**
 * The signed-in customer's account page: initial, name and e-mail from the profile call
 * (CustomerProfileRepository), and rows to the wishlist, the recently viewed products, the shipping
 * address form and signing out.
 */
public class CustomerProfileActivity extends BaseActivity {

    /** The views of activity_customer_profile. */
    public static final class Binding {
        public final Toolbar toolbar;
        public final ProgressBar progressBar;
        public final LinearLayout layoutContent;
        public final TextView tvInitial;
        public final TextView tvName;
        public final TextView tvEmail;

        /**
         * Must run after setContentView, or each lookup finds no view and yields null.
         */
        Binding(CustomerProfileActivity activity) {
            toolbar = activity.findViewById(R.id.profile_toolbar);
            progressBar = activity.findViewById(R.id.profile_progress);
            layoutContent = activity.findViewById(R.id.profile_content);
            tvInitial = activity.findViewById(R.id.profile_initial);
            tvName = activity.findViewById(R.id.profile_name);
            tvEmail = activity.findViewById(R.id.profile_email);
        }
    }

    public Binding binding;
    /**
     * Null until assigned from outside this class.
     */
    public CustomerProfileResponse profileResponse;
    public NavigationDrawerFragment navigationDrawerFragment;
    public final SignOutNotifier signOutNotifier = new SignOutNotifier();

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);
        binding = new Binding(this);
        // Binding is built first because the action bar is the toolbar it found.
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.profile_wishlist).setOnClickListener(v -> startActivity(new Intent(this, WishlistActivity.class)));
        findViewById(R.id.profile_recent).setOnClickListener(v -> startActivity(new Intent(this, RecentNotificationActivity.class)));
        findViewById(R.id.profile_address).setOnClickListener(v -> {
            Intent intent = new Intent(this, UserShippingAddressActivity.class);
            // Before a profile is stored, or when it has no shipping address, the form opens
            // without the extra.
            if (profileResponse != null && profileResponse.getShippingAddress() != null) {
                intent.putExtra("shippingAddress", profileResponse.getShippingAddress());
            }
            startActivity(intent);
        });
        // The sign-out label text is passed along with the activity.
        findViewById(R.id.profile_sign_out).setOnClickListener(v ->
                signOutNotifier.signOut(this, getString(R.string.user_profile_item_title_sign_out)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an address saved in the form shows up on return.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.GONE);
        // Nothing in this class turns the progress bar off or the content back on after this call.
        ProfileLoaderKt.loadProfile(this);
    }
}
