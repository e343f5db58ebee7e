package app.util2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Layout params of a SpannedGridLayoutManager child: the columns and rows it was given. */
public class SpannedLayoutParams extends RecyclerView.LayoutParams {
    public int columnSpan = 1;
    public int rowSpan = 1;

    /** A child without params of its own fills its cells. */
    public SpannedLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public SpannedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public SpannedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /** True when the child's view holder no longer matches the adapter's data. */
    public boolean isLayoutInvalid() {
        return isViewInvalid();
    }
}
