package app.util2;

/** Where SpannedGridLayoutManager placed an item: its first row and column and how many of each it takes. */
public final class ItemSpan {
    public final int row;
    public final int rowSpan;
    public final int column;
    public final int columnSpan;

    public ItemSpan(int row, int rowSpan, int column, int columnSpan) {
        this.row = row;
        this.rowSpan = rowSpan;
        this.column = column;
        this.columnSpan = columnSpan;
    }
}
