/*
 * Draws a filled disc with a circular hole cut from its centre, both sized against half the view's
 * width by progress fields from 0 to 1. Drawing goes to an offscreen bitmap that is created in
 * onSizeChanged and then copied to the view's canvas, so onSizeChanged must run before onDraw.
 * Each progress setter stores its value and requests a redraw with postInvalidate, which may be
 * called from any thread.
 */
package com.tellabex.android.animation;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import b2.AnimationProperty;

public class CircleView extends View {

    static {
        new AnimationProperty("innerCircleRadiusProgress", 7, Float.class);
        new AnimationProperty("outerCircleRadiusProgress", 8, Float.class);
    }

    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public int radius;
    public Bitmap bitmap;
    public Canvas canvas;

    /**
     * fillPaint paints the outer disc. clearPaint uses CLEAR mode, so whatever it draws turns the
     * bitmap's pixels transparent.
     */
    public final Paint fillPaint = new Paint();
    public final Paint clearPaint = new Paint();



    public float outerCircleRadiusProgress = 0f;
    public float innerCircleRadiusProgress = 0f;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);


        fillPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public float getInnerCircleRadiusProgress() {
        return innerCircleRadiusProgress;
    }

    public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
        this.innerCircleRadiusProgress = innerCircleRadiusProgress;
        postInvalidate();
    }

    public float getOuterCircleRadiusProgress() {
        return outerCircleRadiusProgress;
    }

    public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {
        this.outerCircleRadiusProgress = outerCircleRadiusProgress;
        // Example: 0.55 stays 0.55 and maps to 0.5, while 0.05 is clamped up to 0.1 and maps to 0.
        double progress = (float) Math.min(Math.max(outerCircleRadiusProgress, 0.1), 1.0);
        // map the clamped progress from [0.1, 1] onto [0, 1]
        fillPaint.setColor((Integer) argbEvaluator.evaluate(
                (float) ((progress - 0.1f) / (1.0 - 0.1f)), 0xFFFFFFFF, 0xFFFFFFFF));
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clearing first removes the previous frame's pixels from the reused bitmap.
        this.canvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);
        this.canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                radius * outerCircleRadiusProgress, fillPaint);
        // Erasing the inner circle after drawing the outer one leaves a ring. A width of 200 gives
        // a radius of 100, so outer 0.8 and inner 0.5 draw a disc of radius 80 with a hole of
        // radius 50.
        this.canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                radius * innerCircleRadiusProgress, clearPaint);

        canvas.drawBitmap(bitmap, 0, 0, null);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = (w / 2);
        // The bitmap matches the view's size and the radius is half the width.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }
}
