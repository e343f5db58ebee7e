/*
 * Edits or creates a shipping address and sends its update. onCreate binds the fields, disables
 * the form and pre-fills it from an optional "shippingAddress" extra. Each onResume requests the
 * state list (type 11), and a successful reply enables the form and fills a sorted spinner whose
 * index 0 is a placeholder. Type 43 replies fill city and state from pincode details. The save tap
 * validates the fields and opens a confirm dialog, and a type 12 reply finishes the screen on
 * success. buildShippingAddress creates newAddress only when every field rule passes, and the
 * static toggle methods show each label only while its field has text.
 */
package com.tellabex.android.activities.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.activities.userprofile.model.ShippingAddress;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.TempDataManager;
import com.tellabex.android.models.user.AddressModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;


import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONObject;

import shipping.ConfirmDialogListener;
import shipping.FieldTextWatcher;
import shipping.FieldTouchListener;

import network.VolleyResponseListener;

public class UserShippingAddressActivity extends BaseActivity implements VolleyResponseListener, AdapterView.OnItemSelectedListener, View.OnClickListener {


    public EditText mobileField;
    public EditText cityField;
    public EditText pincodeField;
    public EditText addressField;
    public EditText localityField;
    public EditText streetField;
    public EditText landmarkField;
    public EditText recipientNameField;
    public ProgressBar progressBar;
    public FrameLayout submitButton, backButton;
    public TextView recipientLabel;
    public TextView addressLabel;
    public TextView pincodeLabel;
    public TextView cityLabel;
    public TextView stateLabel;
    public TextView mobileLabel;
    public TextView localityLabel;
    public TextView streetLabel;
    public TextView landmarkLabel;
    public Spinner stateSpinner;
    public ShippingAddress existingAddress;
    public ShippingAddress newAddress;
    /**
     * Holds the placeholder under the Integer key 0 plus Gson's String-keyed states; only the
     * values are used later.
     */
    public HashMap stateNames;
    public UserShippingAddressActivity activity;
    /**
     * Holds the last non-placeholder spinner position picked by the user.
     */
    public int selectedStatePosition = DEFAULT_INDEX;
    /**
     * A TreeSet sorts names in natural String order and drops duplicates; '-' sorts before digits
     * and letters, so "- Select State -" lands at index 0 unless a name starts with a lower
     * character such as a space.
     */
    public TreeSet sortedStates;
    /**
     * Index of the placeholder entry in the state spinner.
     */
    public static final int DEFAULT_INDEX = 0;


    /**
     * On error the progress bar is hidden and a message is shown. A failed update re-enables the
     * form; otherwise only the back button is enabled.
     */
    @Override
    public final void onError(int requestType, VolleyError error) {
        progressBar.setVisibility(View.GONE);
        if (requestType == 12) {
            setFormEnabled(true);
        } else {
            backButton.setEnabled(true);
        }
        showToast("Please Try Again Later");
    }

    @Override
    public final void onSuccess(int requestType, JSONObject responseData) {
        // states list request
        if (requestType == 11) {
            // A status other than "200" (case ignored) leaves the form disabled and the progress
            // bar showing.
            String status = responseData.optString("status");
            if (status.equalsIgnoreCase("200")) {
                setFormEnabled(true);
                stateNames = new HashMap();
                stateNames.put(0, "- Select State -");
                // "stateList" must be a JSON object; optJSONObject yields null otherwise and
                // toString then throws.
                JsonElement jsonElement = JsonParser.parseString(responseData.optJSONObject("stateList").toString());
                Gson gson = new Gson();
                HashMap simpleMap = gson.fromJson(jsonElement, HashMap.class);
                stateNames.putAll(simpleMap);

                Collection states = stateNames.values();
                sortedStates = new TreeSet(states);
                // This local list shadows the stateNames field, which keeps the map.
                ArrayList stateNames = new ArrayList(sortedStates);
                ArrayAdapter<String> statesAdaptor = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, stateNames);
                // Specify the layout to use when the list of choices appears
                statesAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stateSpinner.setPrompt(getString(R.string.reasons_prompt));
                // Both are read from the old adapter before it is replaced. Because onResume
                // reloads the list each time, a user's pick such as "Kerala" is found again by
                // name and reselected below, overriding the pre-filled state.
                boolean firstLoad = stateSpinner.getAdapter() == null;
                String chosenState = (String) stateSpinner.getSelectedItem();
                stateSpinner.setAdapter(statesAdaptor);

                // Only the first states response adds a watcher to each of these fields.
                if (existingAddress != null) {
                    stateSpinner.setSelection((statesAdaptor.getPosition(existingAddress.getState())));
                    if (firstLoad) {
                        existingAddress.getMobilenumber();
                        // Without the firstLoad guard each onResume would stack another watcher on
                        // each field. A new address gets none of these and keeps only the pincode
                        // watcher from onCreate.
                        mobileField.addTextChangedListener(new FieldTextWatcher(this, 0));
                        existingAddress.getCity();
                        cityField.addTextChangedListener(new FieldTextWatcher(this, 0));
                        existingAddress.getPincode();
                        pincodeField.addTextChangedListener(new FieldTextWatcher(this, 0));
                        existingAddress.getAddress();
                        addressField.addTextChangedListener(new FieldTextWatcher(this, 0));
                        existingAddress.getRecipientName();
                        recipientNameField.addTextChangedListener(new FieldTextWatcher(this, 0));
                    }
                } else {
                    stateSpinner.setSelection((statesAdaptor.getPosition("- Select State -")));
                }
                // A result above 0 excludes the placeholder and -1, which comes from a null
                // selection (no adapter yet) or a name missing from the new list.
                int chosenPosition = chosenState != null ? statesAdaptor.getPosition(chosenState) : -1;
                if (chosenPosition > DEFAULT_INDEX) {
                    stateSpinner.setSelection(chosenPosition);
                }


                stateSpinner.setOnItemSelectedListener(this);

                progressBar.setVisibility(View.GONE);

            }
        // address update request
        } else if (requestType == 12) {
            // The form is re-enabled and the progress hidden whatever the outcome. Success needs
            // status "200" and the message "updated successfully", both compared ignoring case; it
            // then sets the update flag and closes, and anything else keeps the user on the form.
            setFormEnabled(true);
            progressBar.setVisibility(View.GONE);
            String status = responseData.optString("status");
            if ((status.equalsIgnoreCase("200")) && (responseData.optString("message").equalsIgnoreCase("updated successfully"))) {
                ConnectionManager.showCustomAddCartSnackBar(this, responseData.optString("message"));
                TempDataManager.getTempDataManager().setIsUpdateAddress(true);
                finish();

            } else {
                ConnectionManager.showCustomSnackBar(this, "Please Try Again Later");
            }
        // pincode lookup request
        } else if (requestType == 43) {

            // The org.json object is turned back into text and re-parsed with Gson to fill
            // AddressModel.
            JsonElement jsonElement = JsonParser.parseString(String.valueOf(responseData));
            Gson gson = new Gson();
            AddressModel addressModel = gson.fromJson(jsonElement, AddressModel.class);
            AddressModel.PincodeDetails pincodeDetails = addressModel.getPincodeDetails();
            // Null pincode details mean the lookup failed: pincode and city are cleared and the
            // spinner goes back to the placeholder.
            if (pincodeDetails != null) {
                String cityName = pincodeDetails.getCity();
                cityField.setText(cityName);
                // newAddress is set only by buildShippingAddress; if no complete form has been
                // built yet it is null and these calls throw.
                newAddress.setCity(cityName);
                newAddress.setPincode(pincodeField.getText().toString());
                String stateName = pincodeDetails.getState();
                ArrayAdapter ar = (ArrayAdapter) stateSpinner.getAdapter();
                // getPosition returns -1 when the state name is not in the list.
                int position = ar.getPosition(stateName);
                stateSpinner.setSelection(position);
            } else {
                pincodeField.setText("");
                cityField.setText("");
                stateSpinner.setSelection(0);
                showToast("Please enter valid pincode");
            }
        }

        // Logs every response type, not only updates.
        Log.d(UserShippingAddressActivity.class.getName(), " response for update shipping address  " + responseData);
    }

    /**
     * Locality, street and landmark fields are not touched, so they stay editable while the rest
     * of the form is disabled.
     */
    public final void setFormEnabled(boolean flag) {
        if (flag) {
            mobileField.setEnabled(true);
            cityField.setEnabled(true);
            pincodeField.setEnabled(true);
            addressField.setEnabled(true);
            recipientNameField.setEnabled(true);
            stateSpinner.setEnabled(true);
            backButton.setEnabled(true);
        } else {
            backButton.setEnabled(false);
            stateSpinner.setEnabled(false);
            mobileField.setEnabled(false);
            cityField.setEnabled(false);
            pincodeField.setEnabled(false);
            addressField.setEnabled(false);
            recipientNameField.setEnabled(false);

        }
    }

    public final void showToast(String message) {
        Toast.makeText(UserShippingAddressActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    public final void buildShippingAddress() {
        // All rules must hold: mobile exactly 10 characters, city at least 3, pincode exactly 6,
        // address at least 2, locality at least 3, street at least 5, name at least 3, and a
        // non-placeholder state. The save check in onClick accepts a street of only 3, so a 3 or 4
        // character street passes there without a newAddress being built here.
        if (mobileField.getText().length() == 10 && cityField.getText().length() > 2
                && pincodeField.getText().length() == 6 && addressField.getText().length() > 1
                && localityField.getText().length() > 2 &&
                streetField.getText().length() > 4 && recipientNameField.getText().length() > 2 && stateSpinner.getSelectedItemPosition() != 0) {
            submitButton.setEnabled(true);
            // The country is fixed as "India" and a null landmark becomes an empty string.
            newAddress = new ShippingAddress(addressField.getText().toString(), cityField.getText().toString(), "India",
                    landmarkField.getText() != null ? landmarkField.getText().toString() : "", localityField.getText().toString(), mobileField.getText().toString(), pincodeField.getText().toString(),
                    recipientNameField.getText().toString(), (String) stateSpinner.getSelectedItem(), streetField.getText().toString());
            newAddress.setRecipientName(recipientNameField.getText().toString());
            newAddress.setAddress(addressField.getText().toString());
            newAddress.setCity(cityField.getText().toString());
            newAddress.setMobilenumber(mobileField.getText().toString());
            newAddress.setPincode(pincodeField.getText().toString());
            newAddress.setStreet(streetField.getText().toString());
            newAddress.setLocality(localityField.getText().toString());
            newAddress.setLandmark(landmarkField.getText() != null ? landmarkField.getText().toString() : "");
            newAddress.setState((String) stateSpinner.getSelectedItem());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_shipping_address: {
                activity = this;
                // Checks run in order and only the first failure is reported; address, locality
                // and street all report "Invalid Address".
                if (mobileField.getText().length() != 10) {

                    showToast("Invalid Mobile number");
                } else if (cityField.getText().length() <= 2) {
                    showToast("Invalid city");
                } else if (pincodeField.getText().length() != 6) {
                    showToast("Invalid Invalid pincode");
                } else if (addressField.getText().length() <= 1) {
                    showToast("Invalid Address");
                } else if (localityField.getText().length() <= 2) {
                    showToast("Invalid Address");
                } else if (streetField.getText().length() <= 2) {
                    showToast("Invalid Address");
                } else if (recipientNameField.getText().length() <= 2) {
                    showToast("Invalid Name");

                } else if (stateSpinner.getSelectedItemPosition() == 0) {
                    showToast("Invalid State");
                } else if (stateSpinner.getSelectedItemPosition() == 0) {
                    showToast("Select state");
                } else {
                    // The progress bar is shown before the dialog. Because the dialog cannot be
                    // cancelled, one of the two ConfirmDialogListener buttons must be chosen.
                    progressBar.setVisibility(View.VISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Update Shipping Address");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new ConfirmDialogListener(1, this));
                    ConfirmDialogListener negativeListener = new ConfirmDialogListener(0, this);
                    builder.setNegativeButton("No", negativeListener);
                    builder.create().show();
                }
                break;
            }
            case R.id.ship_submit_back: {
                // Sets the back-key flag in TempDataManager before closing; no break follows, as
                // this is the last case.
                TempDataManager.getTempDataManager().setIsBackKeyPressed(true);
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shipping_address);
        activity = this;
        stateSpinner = (Spinner) findViewById(R.id.states);
        progressBar = (ProgressBar) findViewById(R.id.ship_addr_pbar);
        // Stays visible until a successful state-list reply hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Whether this extra is present decides, in onSuccess, if the spinner preselects the saved
        // state and if field watchers are added.
        if (getIntent().hasExtra("shippingAddress")) {
            existingAddress = (ShippingAddress) getIntent().getSerializableExtra("shippingAddress");
        }

        submitButton = (FrameLayout) findViewById(R.id.save_shipping_address);
        backButton = (FrameLayout) findViewById(R.id.ship_submit_back);

        ImageView  stateDropdownAttacher=(ImageView)findViewById(R.id.spinner_attacher);
        mobileField = (EditText) findViewById(R.id.shipping_address_mobile);
        cityField = (EditText) findViewById(R.id.shipping_address_city);
        pincodeField = (EditText) findViewById(R.id.shipping_address_pincode);
        addressField = (EditText) findViewById(R.id.shipping_address_address);
        recipientNameField = (EditText) findViewById(R.id.shipping_address_recepient_name);

        localityField = (EditText) findViewById(R.id.shipping_address_locality);
        streetField = (EditText) findViewById(R.id.shipping_address_street);
        landmarkField = (EditText) findViewById(R.id.shipping_address_landmark);

        recipientLabel = (TextView) findViewById(R.id.shipping_address_recipient_label);
        addressLabel = (TextView) findViewById(R.id.shipping_address_address_label);
        pincodeLabel = (TextView) findViewById(R.id.shipping_address_pincode_label);
        pincodeLabel = (TextView) findViewById(R.id.shipping_address_pincode_label);
        cityLabel = (TextView) findViewById(R.id.shipping_address_city_label);
        stateLabel = (TextView) findViewById(R.id.shipping_address_state_label);
        mobileLabel = (TextView) findViewById(R.id.shipping_address_mobile_label);

        localityLabel = (TextView) findViewById(R.id.shipping_address_locality_label);
        streetLabel = (TextView) findViewById(R.id.shipping_address_street_label);
        landmarkLabel = (TextView) findViewById(R.id.shipping_address_landmark_label);

        mobileField.setOnTouchListener(new FieldTouchListener(this));
        cityField.setOnTouchListener(new FieldTouchListener(this));
        pincodeField.setOnTouchListener(new FieldTouchListener(this));
        addressField.setOnTouchListener(new FieldTouchListener(this));
        recipientNameField.setOnTouchListener(new FieldTouchListener(this));


        localityField.setOnTouchListener(new FieldTouchListener(this));
        streetField.setOnTouchListener(new FieldTouchListener(this));
        landmarkField.setOnTouchListener(new FieldTouchListener(this));

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The form stays disabled until the first successful type 11 reply.
        setFormEnabled(false);

        // Only the mobile, state, city, pincode, address and recipient labels are shown here; the
        // locality, street and landmark labels are not.
        if (existingAddress != null) {
            recipientNameField.setText(existingAddress.getRecipientName());
            addressField.setText(existingAddress.getAddress());
            streetField.setText(existingAddress.getStreet() != null ? existingAddress.getStreet() : "");
            localityField.setText(existingAddress.getLocality() != null ? existingAddress.getLocality() : "");
            landmarkField.setText(existingAddress.getLandmark() != null ? existingAddress.getLandmark() : "");
            pincodeField.setText(existingAddress.getPincode());
            cityField.setText(existingAddress.getCity());
            mobileField.setText(existingAddress.getMobilenumber());
            mobileLabel.setVisibility(View.VISIBLE);
            stateLabel.setVisibility(View.VISIBLE);
            stateLabel.setVisibility(View.VISIBLE);
            cityLabel.setVisibility(View.VISIBLE);
            pincodeLabel.setVisibility(View.VISIBLE);
            addressLabel.setVisibility(View.VISIBLE);
            recipientLabel.setVisibility(View.VISIBLE);
        }


        // The pincode watcher (mode 5) is added once for every address, new or existing.
        pincodeField.addTextChangedListener(new FieldTextWatcher(this, 5));
    }


    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder hides the state label; any real state records its position and tries to
        // build the address.
        if (position != DEFAULT_INDEX) {
            stateLabel.setVisibility(View.VISIBLE);
            selectedStatePosition = position;
            buildShippingAddress();
        } else {
            stateLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        BlueStoneApplication.instance.firebaseAnalytics.setCurrentScreen(this, "User Shipping Adrress Screen", null);
        // The state list is requested again on every resume, with the listener stored in onCreate,
        // so the spinner is rebuilt each time the screen returns.
        ConnectionManager.getConnectionManager().getJsonResponse(this, 11, "https://www.shop.example/mobileapp/getStatesList", activity);
    }

    /**
     * Each label is visible only while its field is non-empty; for example, clearing the street
     * field hides only streetLabel.
     */
    public static void toggleAddressLabels(UserShippingAddressActivity address) {
        if (address.addressField.getText().toString().isEmpty()) {
            address.addressLabel.setVisibility(View.GONE);
        } else {
            address.addressLabel.setVisibility(View.VISIBLE);
        }
        if (address.localityField.getText().toString().isEmpty()) {
            address.localityLabel.setVisibility(View.GONE);
        } else {
            address.localityLabel.setVisibility(View.VISIBLE);
        }
        if (address.streetField.getText().toString().isEmpty()) {
            address.streetLabel.setVisibility(View.GONE);
        } else {
            address.streetLabel.setVisibility(View.VISIBLE);
        }
        if (address.landmarkField.getText().toString().isEmpty()) {
            address.landmarkLabel.setVisibility(View.GONE);
        } else {
            address.landmarkLabel.setVisibility(View.VISIBLE);
        }
    }

    public static void toggleCityLabel(UserShippingAddressActivity address) {
        if (address.cityField.getText().toString().isEmpty()) {
            address.cityLabel.setVisibility(View.GONE);
        } else {
            address.cityLabel.setVisibility(View.VISIBLE);
        }
    }

    public static void toggleNameLabel(UserShippingAddressActivity address) {
        if (address.recipientNameField.getText().toString().isEmpty()) {
            address.recipientLabel.setVisibility(View.GONE);
        } else {
            address.recipientLabel.setVisibility(View.VISIBLE);
        }
    }

    public static void toggleMobileLabel(UserShippingAddressActivity address) {
        if (address.mobileField.getText().toString().isEmpty()) {
            address.mobileLabel.setVisibility(View.GONE);
        } else {
            address.mobileLabel.setVisibility(View.VISIBLE);
        }
    }

    public static void togglePincodeLabel(UserShippingAddressActivity address) {
        if (address.pincodeField.getText().toString().isEmpty()) {
            address.pincodeLabel.setVisibility(View.GONE);
        } else {
            address.pincodeLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public final void onNetworkStateChanged() {

    }
}
