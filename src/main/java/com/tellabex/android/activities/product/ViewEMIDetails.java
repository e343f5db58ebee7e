/*
 * Shows the EMI plans for one product variant in a table. onCreate takes a serializable Variants
 * from the "variant" extra, builds the request URL from the product code, size and an optional
 * pincode, and asks ConnectionManager for JSON with request type 38, with this activity as
 * listener. onSuccess turns each array entry into a row of tenure and amount and fills processing
 * fees and down payment from the first entry. onError and failed parsing hide the progress and
 * show a toast. Close and OK finish the screen, and the more-details link opens a web view on a
 * fixed URL.
 */
package com.tellabex.android.activities.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.tellabex.android.R;
import com.tellabex.android.activities.webview.CommonWebViewActivity;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.helper.BlueStoneContext;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.models.product.Variants;

import base.BaseActivity;

import network.NetworkStateListener;

import org.json.JSONArray;
import org.json.JSONObject;

import network.VolleyResponseListener;

public class ViewEMIDetails extends BaseActivity implements VolleyResponseListener, View.OnClickListener, NetworkStateListener {


    public TableLayout emiTable;
    public TextView processingFeesView;
    public TextView downpaymentView;
    public TextView moreDetailsLink;
    public RelativeLayout emiContainer;
    /**
     * Both fields are set to this in onCreate before the request is sent; onSuccess needs activity
     * for its connectivity check.
     */
    public ViewEMIDetails responseListener;
    public ViewEMIDetails activity;
    public ProgressBar progressBar;

    @Override
    public final void onError(int requestType, VolleyError error) {
        // Errors are logged, the progress bar is hidden and the user is told the details could not load.
        Log.d("EMI-JSON-ERROR", "" + error);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Unable to load EMI details", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(int requestType, JSONObject responseData) {
        progressBar.setVisibility(View.GONE);
        // Offline at the time of the response means the data is dropped after the progress bar is
        // hidden, and the container keeps its layout visibility.
        if (!BlueStoneContext.NetworkUtils.getInstance(activity).isConnected()) {
            return;
        }
        switch (requestType) {
            // EMI details request
            case 38: {
                Log.d("EMI-JSON", "" + responseData);
                // The status text is parsed with Integer.valueOf outside the try block, so a
                // missing or non-numeric status throws out of onSuccess instead of reaching the
                // catch below; any numeric status other than 200 just leaves the screen with the
                // progress hidden.
                Integer statusCode = Integer.valueOf(responseData.optString("status").toString());
                if (statusCode == 200) {
                    try {
                        TextView[] emiTxtView;
                        emiContainer.setVisibility(View.VISIBLE);
                        JSONArray emiArray = responseData.getJSONArray("productPageEmiDetails");
                        // one view per column of a row
                        emiTxtView = new TextView[2];
                        TableRow tRow;
                        int col = 0;
                        JSONObject emiObj = null;
                        // Each entry yields one row; for example {"emiTenure":"6","emi":"1500"}
                        // becomes "6 months" and "<rupee string> 1500". Fresh TextViews are made
                        // per column, so reusing the two-slot array across rows is harmless.
                        for (int i = 0; i < emiArray.length(); i++) {
                            emiObj = emiArray.getJSONObject(i);
                            tRow = new TableRow(this);
                            tRow.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            for (col = 0; col < 2; col++) {
                                emiTxtView[col] = new TextView(this);
                                if (col == 0)
                                    emiTxtView[col].setText(emiObj.getString("emiTenure") + " months");
                                else
                                    emiTxtView[col].setText(getString(R.string.bluestone_rupee_product) + " " + emiObj.getString("emi"));
                                emiTxtView[col].setTextSize(14);
                                emiTxtView[col].setTextColor(Color.DKGRAY);
                                emiTxtView[col].setLayoutParams(new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT));
                                // Padding is in raw pixels: 20 on top and 75 on the right to keep
                                // the two columns apart.
                                emiTxtView[col].setPadding(0, 20, 75, 0);
                                tRow.addView(emiTxtView[col]);
                            }
                            // Inserting at index i puts the rows, in response order, before any
                            // children the layout already placed in the table.
                            emiTable.addView(tRow, i);
                        }

                        // Fees and down payment come from the first entry only. An empty array
                        // throws here, the catch below handles it, hides the container and tells
                        // the user the details could not load.
                        processingFeesView.setText(getString(R.string.bluestone_rupee_product) + " " + emiArray.getJSONObject(0).getString("processingFees"));
                        processingFeesView.setTextColor(Color.DKGRAY);

                        downpaymentView.setText(getString(R.string.bluestone_rupee_product) + " " + emiArray.getJSONObject(0).getString("downpayment"));
                        downpaymentView.setTextColor(Color.DKGRAY);

                    } catch (Exception e) {
                        e.printStackTrace();
                        emiContainer.setVisibility(View.GONE);
                        Toast.makeText(this, "Unable to load EMI details", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the close area and OK simply finish the activity.
            case R.id.close_emi:
            case R.id.ok_btn:
                finish();
                break;
            case R.id.more_details: {
                // The more-details page is a fixed constant and does not depend on the variant
                // shown.
                String emiURL = URLConstants.MORE_EMI_DETAILS_URL;
                Intent emiWV = new Intent(this, CommonWebViewActivity.class);
                emiWV.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, emiURL);
                startActivity(emiWV);
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_emidetails);
        // Sets this window's enter and exit animation style.
        getWindow().getAttributes().windowAnimations = R.style.FadeBottomToTop;
        emiContainer = (RelativeLayout) findViewById(R.id.emi_container);
        progressBar = (ProgressBar) findViewById(R.id.emi_pbar);

        Button okBtn = (Button) findViewById(R.id.ok_btn);
        emiTable = (TableLayout) findViewById(R.id.emi_table);
        processingFeesView = (TextView) findViewById(R.id.processing_fees);
        downpaymentView = (TextView) findViewById(R.id.downpayment);
        moreDetailsLink = (TextView) findViewById(R.id.more_details);

        // ORs in the underline flag so the existing paint flags are kept.
        moreDetailsLink.setPaintFlags(moreDetailsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        moreDetailsLink.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.close_emi)).setOnClickListener(this);
        okBtn.setOnClickListener(this);
        this.activity = this;
        this.responseListener = this;
        String emiURL;
        // Extras must exist and hold a "variant"; without them the variant calls below throw.
        Bundle emiData = getIntent().getExtras();
        Variants variant = (Variants) emiData.getSerializable("variant");
        // Example: product code "P12", size "14" and pincode "560001" give EMI_URL +
        // "P12?size=14&pincode=560001"; values are concatenated without URL encoding.
        if (emiData.containsKey("pincode")) {
            String pincode = emiData.getString("pincode");
            emiURL = URLConstants.EMI_URL + variant.getProductCode() + "?size=" + variant.getSize() + "&pincode=" + pincode;
        } else {
            emiURL = URLConstants.EMI_URL + variant.getProductCode() + "?size=" + variant.getSize();
        }
        Log.d("emi", "" + emiURL);
        // Request type 38 is the only case onSuccess handles.
        ConnectionManager.getConnectionManager().getJsonResponse(ViewEMIDetails.this, 38, emiURL, responseListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * Connectivity changes do nothing here, so nothing is requested again after a reconnect.
     */
    @Override
    public final void onNetworkStateChanged() {
    }
}
