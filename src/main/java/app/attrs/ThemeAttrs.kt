package app.attrs

/** Theme attribute sets read with obtainStyledAttributes. */
object ThemeAttrs {
    /** The theme's list divider, as DividerItemDecoration reads it. */
    @JvmField
    val dividerAttrs: IntArray = intArrayOf(android.R.attr.listDivider)
}
