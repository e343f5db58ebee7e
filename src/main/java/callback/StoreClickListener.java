package callback;

import android.view.View;

/**
 * A click listener that a binding puts on one of its views: a click calls the binding's
 * StoreActionListener.onClick with the sourceId that names the view. kind 0 is the only kind
 * (a plain click).
 */
public final class StoreClickListener implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final StoreActionListener listener;

    public StoreClickListener(int sourceId, int kind, StoreActionListener listener) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId);
    }
}
