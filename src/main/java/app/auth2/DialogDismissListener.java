/*
 * Closes a dialog when one of its buttons is clicked, whichever button it was.
 */
package app.auth2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogDismissListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.mode) {
            default:
                // Only this default branch checks for null; modes 0 and 1 call dismiss directly
                // and throw NullPointerException on a null dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 1:
                dialog.dismiss();
                return;
            case 0:
                dialog.dismiss();
                return;
        }
    }
}
