/*
 * Fills a view's outline from a drawable built out of the ShapeableImageView's own fields.
 * getOutline ignores its view argument and rounds e into a reused Rect. It then sizes the drawable
 * to that Rect and lets the drawable write the Outline.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import app.view.ShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView view;
    public final Rect bounds;

    public ShapeOutlineProvider(ShapeableImageView view) {
        // Allocated once and reused on every getOutline call.
        this.bounds = new Rect();
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Without l no drawable can be built, so the outline is left as it was passed in.
        if (this.view.l == null) {
            return;
        }
        // Created lazily on first outline request
        if (this.view.k == null) {
            this.view.k = new ShapeDrawable(this.view.l);
        }
        this.view.e.round(this.bounds);
        this.view.k.setBounds(this.bounds);
        this.view.k.getOutline(outline);
    }
}
