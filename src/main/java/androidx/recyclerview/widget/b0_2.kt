package androidx.recyclerview.widget

/**
 * Span sizes of the two-column product grids: kind 1 the gold coin page, kind 2 the browse page.
 * Every product takes one column.
 */
class b0_2(val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
