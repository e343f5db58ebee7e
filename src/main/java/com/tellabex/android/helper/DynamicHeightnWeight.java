package com.tellabex.android.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * It is used to provide the pixels for the dp value passed and ratio for scaling of images
 */

public class DynamicHeightnWeight {

    private float scaleRatio;
    private Context context;

    public DynamicHeightnWeight(Context context) {
        this.context = context;
        // Density is read once here. A configuration change after construction is not reflected.
        scaleRatio = context.getResources().getDisplayMetrics().density;
    }


    public int getDimensionInPixel(float dp) {
        Resources r = context.getResources();
        // dp is multiplied by density and the cast truncates. For example, 10.5dp at density 1.5
        // gives 15.75, returned as 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public float getScaleRatio() {
        return scaleRatio;
    }
}
