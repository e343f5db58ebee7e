package app.sort;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * SortFragment attaches this to the sort group. Selecting an option applies nothing, because
 * sorting waits for the apply tap.
 */
public final class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The selected button is only looked up; nothing is done with it.
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
    }
}
