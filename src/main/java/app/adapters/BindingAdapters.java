package app.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * The binding adapters that the generated bindings call for their text and visibility
 * expressions.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Sets the text; null clears it. */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** Shows the view when visible is true, otherwise removes it from the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
