package app.util2;

/** How many columns (width) and rows (height) an item of a SpannedGridLayoutManager takes. */
public final class SpanSize {
    public static final SpanSize DEFAULT = new SpanSize(1, 1);

    public int width;
    public int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
