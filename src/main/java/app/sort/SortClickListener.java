/*
 * Handles taps on the sort sheet, with the constructor's mode choosing the action: 0 dismisses the
 * sheet, 1 applies the checked sort option, and any other value clears the selection and
 * dismisses. Applying maps the checked button's label to a sort key passed to
 * SortFragment.applySort and records an analytics event.
 */
package app.sort;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import analytics.Analytics2;

import com.tellabex.android.helper.SharedPreferenceHandler;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Objects;

public final class SortClickListener implements View.OnClickListener {
    public final int mode;
    public final SortFragment owner;

    public SortClickListener(SortFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        switch (mode) {
            case 0: {
                owner.dismissSubFragment();
                return;
            }
            case 1: {
                int selectedId = owner.sortGroup.getCheckedRadioButtonId();
                // -1 is RadioGroup's value for no checked button; the user only gets a toast and
                // the sheet stays open.
                if (selectedId == -1) {
                    Toast.makeText(owner.getContext(), "No answer has been selected", Toast.LENGTH_SHORT).show();
                } else {
                    RadioButton radioButton =
                            owner.sortGroup.findViewById(selectedId);
                    // The chosen label is echoed in a toast before anything else happens.
                    Toast.makeText(owner.getContext(), radioButton.getText(), Toast.LENGTH_SHORT).show();

                    // Sorting proceeds only when allowed: if the current sort is 'dis' the
                    // DIS-available preference decides, if 'tah' the Tah-available preference, and
                    // for any other value it always proceeds; otherwise the sheet is simply
                    // dismissed.
                    if (Objects.equals(owner.currentSort, "dis")? SharedPreferenceHandler.getInstance().getDISAvailable() : Objects.equals(owner.currentSort, "tah")? SharedPreferenceHandler.getInstance().getTahAvailable():true){
                    Analytics analytics = WebEngage.get().analytics();
                    HashMap attributes = Analytics2.mapOf("Page Name", "PLP");
                    attributes.put("Logged In", SharedPreferenceHandler.getInstance().isLoggedIn());
                    // Matching is on exact label text, e.g. 'Popular' becomes 'mostpopular'; a
                    // label matching none of the five still tracks the event, without a Filter
                    // Name, and applies no sort.
                    if (radioButton.getText().toString().equals("What's New")) {
                        attributes.put("Filter Name", "What's New");
                        owner.applySort("date_add");
                    }else if (radioButton.getText().toString().equals("Popular")) {
                        attributes.put("Filter Name", "Popular");
                        owner.applySort("mostpopular");
                    }else if (radioButton.getText().toString().equals("Price Low To High")) {
                        attributes.put("Filter Name", "Price Low To High");
                        owner.applySort("pricelow");
                    }else if (radioButton.getText().toString().equals("Price High To Low")) {
                        attributes.put("Filter Name", "Price High To Low");
                        owner.applySort("pricehigh");
                    }else if (radioButton.getText().toString().equals("Discount")) {
                        attributes.put("Filter Name", "Discount");
                        owner.applySort("discount");
                    }
                    analytics.track("Sort Filter Applied", attributes);
                    }else {
                        owner.dismissSubFragment();
                    }
                }
                return;
            }
            default: {
                owner.sortGroup.clearCheck();
                owner.dismissSubFragment();
                return;
            }
        }
    }
}
