package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an info row: title and description text views, a button and an inner ConstraintLayout.
 * The string fields mTitle and mDescription sit beside the abstract setTitle and setDescription.
 */
public abstract class InfoRowBaseBinding extends ViewDataBinding
{
    public final LinearLayout button;
    public final AppCompatTextView footerText;
    public final ConstraintLayout bodyLayout;
    public String subtitle;
    public String title;
    public final LinearLayout rootView;
    public final AppCompatTextView titleText;
    /** The row's root under the name the store page uses. */
    public final LinearLayout rootLayout;

    public InfoRowBaseBinding(final Object o, final View view, final LinearLayout rootView, final AppCompatTextView title, final ConstraintLayout infoRow, final LinearLayout button, final AppCompatTextView description) {
        super(o, view, 0);
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.titleText = title;
        this.bodyLayout = infoRow;
        this.button = button;
        this.footerText = description;
    }

    public abstract void setSubtitle(final String p0);

    public abstract void setTitle(final String p0);

    // The store page's names (its city header).
    /** The header row itself. */
    public LinearLayout getHeaderLayout() { return rootView; }

    /** The number of designs, shown in the footer's "All N Designs in city". */
    public void setCount(final String count) { setSubtitle(count); }
}
