package app.background;

import com.tellabex.android.R;

/**
 * The attributes SpannedGridLayoutManager reads, by index: 0 android:orientation, 1 aspectRatio,
 * 2 gridSpanCount.
 */
public final class SpannedGridStyleable {
    public static final int[] ATTRS = R.styleable.SpannedGridLayoutManager;

    private SpannedGridStyleable() {
    }
}
