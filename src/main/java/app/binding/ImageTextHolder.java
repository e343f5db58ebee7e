/*
 * Plain holder pairing an AppCompatImageView with a TextView; it is not a ViewDataBinding and has
 * no lifecycle of its own.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageTextHolder {
    public final AppCompatImageView iconView;
    public final TextView labelView;

    public ImageTextHolder(AppCompatImageView iconView, TextView labelView) {
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
