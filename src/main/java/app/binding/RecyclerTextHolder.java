/*
 * Plain holder pairing a RecyclerView with an AppCompatTextView title; it is not a binding and
 * only groups the two references.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextHolder {
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;

    public RecyclerTextHolder(RecyclerView recyclerView, AppCompatTextView titleView) {
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
