package app.ui.views;

/** The value a SpannedGridLayoutManager is created with; the manager keeps it as it is. */
public final class GridConfig {
    public final int value;

    public GridConfig(int value) {
        this.value = value;
    }
}
