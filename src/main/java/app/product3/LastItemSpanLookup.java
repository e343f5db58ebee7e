/*
 * Makes the last item span two columns when the list has an odd count, so a lone final item fills
 * its row.
 */
package app.product3;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class LastItemSpanLookup extends GridLayoutManager.SpanSizeLookup {
	
	public final List<?> items;
	
	public LastItemSpanLookup(ArrayList<?> items) {
		this.items = items;
	}
	
	@Override
	public int getSpanSize(int position) {
		final List items = this.items;
		// Example: 5 items gives position 4 a span of 2; with 4 items every position gets 1.
		return (items.size() % 2 == 1 && position == items.size() - 1) ? 2 : 1;
	}
}
