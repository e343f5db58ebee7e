/*
 * Plain holder pairing a RecyclerView with a title TextView, both fixed at construction.
 */
package app.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolder
{
    public final RecyclerView recycler;
    public final TextView title;

    public RecyclerHolder(final RecyclerView recycler, final TextView title) {
        this.recycler = recycler;
        this.title = title;
    }
}
