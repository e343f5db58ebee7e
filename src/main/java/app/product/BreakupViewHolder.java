/*
 * Caches a breakup row's label and value text views in its tag.
 */
package app.product;

import android.widget.TextView;

public final class BreakupViewHolder {
    public TextView label;
    public TextView value;
}
