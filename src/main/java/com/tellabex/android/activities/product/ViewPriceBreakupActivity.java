/*
 * Shows a variant's price breakup in a horizontal grid over a transparent top area. onCreate takes
 * a Variants from the "variant" extra, gives its breakup map to a BreakupAdapter and sets that on
 * a TwoWayView; tapping OK or the transparent space finishes the screen.
 */
package com.tellabex.android.activities.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.product.BreakupAdapter;

import com.tellabex.android.R;
import com.tellabex.android.models.product.Variants;

import base.BaseActivity;

import java.util.LinkedHashMap;

import org.lucasr.twowayview.TwoWayView;

public class ViewPriceBreakupActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout breakupContainer;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
       // Both ids finish; no break is needed as this is the last case.
       switch (v.getId()) {
           case R.id.ok_btn:
           case R.id.transparent_space:
               finish();
       }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_price_breakup);
        getWindow().getAttributes().windowAnimations = R.style.FadeBottomToTop;
        Button okBtn = (Button) findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);
        Bundle breakupExtras = getIntent().getExtras();
        Variants variant = (Variants) breakupExtras.getSerializable("variant");
        // A LinkedHashMap iterates in insertion order, so the entries reach the adapter in the
        // order the variant stored them.
        LinkedHashMap<String, String> breakup = variant.getPriceBreakup();
        breakupContainer = (LinearLayout) findViewById(R.id.price_breakup_container);
        BreakupAdapter breakupAdapter = new BreakupAdapter(breakup, this);
        // The grid is looked up inside breakupContainer, so it must be a descendant of
        // price_breakup_container; items get a 2-unit margin.
        TwoWayView gridView = (TwoWayView) breakupContainer.findViewById(R.id.price_breakup);
        gridView.setItemMargin(2);
        gridView.setAdapter(breakupAdapter);
        LinearLayout topSpace=(LinearLayout)findViewById(R.id.transparent_space);
        topSpace.setOnClickListener(this);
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
}
