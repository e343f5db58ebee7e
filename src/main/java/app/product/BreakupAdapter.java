/*
 * List adapter that shows a LinkedHashMap of labels to numeric strings as rows, in the map's
 * iteration order. The constructor copies the keys into keys and, by looking up each key, the
 * values into values, so row i pairs keys[i] with values[i]. getView formats each value as a whole
 * number and gives the first and last rows rounded backgrounds.
 */
package app.product;

import android.util.TypedValue;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellabex.android.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BreakupAdapter extends BaseAdapter {
    public final LinkedHashMap breakups;
    public final LayoutInflater inflater;

    public ArrayList keys;
    public ArrayList values;

    private Drawable.ConstantState rowBackground;

    public BreakupAdapter(LinkedHashMap linkedHashMap, Context context) {
        this.breakups = linkedHashMap;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        this.keys = new ArrayList();
        this.values = new ArrayList();
        for (Map.Entry key : (Set<Map.Entry>) breakups.entrySet()) {
            String key2 = (String) key.getKey();
            this.keys.add(key2);
            Log.e("KeyList", key2);
        }
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            String key3 = (String) it.next();
            Log.e("ValueList", key3);
            this.values.add((String) this.breakups.get(key3));
        }
    }

    public final int getCount() {
        // The row count comes from the map rather than the copied lists, so the map must keep the
        // size it had at construction or keys.get can go out of range.
        return this.breakups.size();
    }

    public final Object getItem(int i) {
        return this.breakups.get(this.keys.get(i));
    }

    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        BreakupViewHolder breakupViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.breakup_text_layout, null);
            Drawable background = view.getBackground();
            // Keeps the inflated layout's own background so middle rows can be reset to it; each
            // new inflation overwrites it.
            this.rowBackground = background == null ? null : background.getConstantState();
            breakupViewHolder = new BreakupViewHolder();
            breakupViewHolder.label = (TextView) view.findViewById(R.id.volume_discount_value);
            breakupViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            breakupViewHolder.value = (TextView) view.findViewById(R.id.amountValue);
            breakupViewHolder.value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            view.setTag(breakupViewHolder);
        } else {
            breakupViewHolder = (BreakupViewHolder) view.getTag();
        }
        // With a single row both checks match, and the rounded-right background wins because it is
        // set second.
        if (i == 0) {
            view.setBackgroundResource(R.drawable.breakup_background_rounded_left);
        }
        if (i == this.breakups.size() - 1) {
            view.setBackgroundResource(R.drawable.breakup_background_rounded_right);
        }
        if (i != 0 && i != this.breakups.size() - 1) {
            // Recycled views may still carry a rounded background from an edge row, so middle rows
            // get a fresh copy of the original through newDrawable.
            view.setBackgroundDrawable(this.rowBackground == null ? null : this.rowBackground.newDrawable());
        }
        String str = (String) this.keys.get(i);
        breakupViewHolder.label.setText(str);
        // The value is parsed as a float and truncated toward zero, so "123456.78" shows as
        // 1,23,456 with en-IN grouping; a non-numeric or missing value throws.
        Float valueOf = Float.valueOf(Float.parseFloat((String) this.values.get(i)));
        breakupViewHolder.value.setText(NumberFormat.getNumberInstance(new Locale("en", "IN")).format((long) valueOf.intValue()));
        return view;
    }
}
