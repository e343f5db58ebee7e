/*
 * Base adapter for SwipePager pages: subclasses supply the page count, page creation and
 * destruction, and the matching of views to keys. notifyDataSetChanged sends a change to one pager
 * observer and then to every observer registered on the DataSetObservable.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.h2_2;

public abstract class ObservablePagerAdapter {
    public final DataSetObservable observable;
    public DataSetObserver observer;

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract void destroyItem(ViewGroup viewGroup, Object object);

    public abstract int getCount();

    public abstract View instantiateItem(ViewGroup viewGroup, int i);


    public ObservablePagerAdapter() {
        this.observable = new DataSetObservable();
    }

    public final void notifyDataSetChanged() {
        // The single pager observer is read and called under the adapter's lock, the same lock
        // setViewPagerObserver takes; the general observable is notified after the lock is
        // released.
        synchronized (this) {
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

    public final void setViewPagerObserver(h2_2 dataSetObserver) {
        synchronized (this) {
            this.observer = dataSetObserver;
        }
    }
}
