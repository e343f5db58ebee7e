/*
 * Dialog button listener that dismisses whichever dialog sent the click; a null dialog is ignored.
 */
package app.product;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
