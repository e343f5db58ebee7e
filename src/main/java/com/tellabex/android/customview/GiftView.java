/*
 * Draws the text view, then paints two solid white triangles over it, one on each side edge, with
 * bases spanning the full height and tips pointing inward.
 */
package com.tellabex.android.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GiftView extends AppCompatTextView {

    public GiftView (Context aContext, AttributeSet aAttr) {
        super(aContext, aAttr);
    }

    @Override
    public final void onDraw (Canvas aCanvas) {
        // Called first so the triangles land on top of the text.
        super.onDraw(aCanvas);
        final int xWidth = getWidth();
        final int xHeight = getHeight();
        final Paint xPaint = new Paint();
        xPaint.setStrokeWidth(0);
        xPaint.setColor(Color.WHITE);
        xPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        xPaint.setAntiAlias(true);

        // Two triangles pointing inwards from the left and right edges
        final Path xPath = new Path();
        xPath.moveTo(0, 0);
        xPath.lineTo(0, xHeight);
        // Tip is 0.3 × height inward at half height, by integer division: a view 41 px tall gives
        // x 12.3, y 20.
        xPath.lineTo((float) (0.3 * xHeight), xHeight / 2);
        xPath.moveTo(xWidth, 0);
        xPath.lineTo(xWidth, xHeight);
        xPath.lineTo((float) (xWidth - 0.3 * xHeight), xHeight / 2);
        xPath.close();

        aCanvas.drawPath(xPath, xPaint);
    }
}
