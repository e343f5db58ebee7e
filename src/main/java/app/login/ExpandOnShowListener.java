/*
 * When the bottom-sheet dialog appears, looks up its sheet container by the Material library's
 * design_bottom_sheet id and switches its behavior to the fully expanded state.
 */
package app.login;

import android.content.DialogInterface;
import android.view.View;

import com.tellabex.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExpandOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast requires the dialog to be a BottomSheetDialog; any other dialog type throws
        // here.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
