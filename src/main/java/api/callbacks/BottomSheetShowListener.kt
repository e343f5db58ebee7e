/*
 * Makes a bottom sheet dialog open at full height as soon as it is shown. Each buttonPushes case,
 * including the fallback, runs the same steps, so every value gives the same result. When the
 * dialog is shown, the listener casts it to BottomSheetDialog, finds the Material sheet container
 * by the library's design_bottom_sheet id, and switches that container's behaviour to expanded
 * instead of the peek height. It keeps no state beyond the constructor value, so one instance can
 * serve any sheet dialog.
 */
package api.callbacks

import android.content.DialogInterface
import android.widget.FrameLayout
import com.tellabex.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Opens the bottom sheet fully expanded once the dialog is shown.
class BottomSheetShowListener(val buttonPushes:Int): DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Any Int reaches one of these branches; values outside 0 to 5 fall to else, which
        // performs the same expansion.
        when(buttonPushes){
            0->{
                // The cast throws if the dialog is null or is not a BottomSheetDialog, so the
                // listener only suits sheet dialogs.
                val dialog = (dialogInterface as BottomSheetDialog)
                // The container is looked up only when the dialog is shown. A null result skips
                // the expansion, and the sheet stays in its default state.
                val rvPurity = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
                if (rvPurity != null) {
                    // BottomSheetBehavior.from throws IllegalArgumentException when the view is
                    // not a CoordinatorLayout child carrying a BottomSheetBehavior.
                    val designBottomSheet = BottomSheetBehavior.from(rvPurity)
                    // STATE_EXPANDED opens the sheet to its full content height, skipping the
                    // collapsed peek state the sheet would otherwise start in.
                    designBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            1->{
                val dialog = (dialogInterface as BottomSheetDialog)
                val rvPurity = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
                if (rvPurity != null) {
                    val designBottomSheet = BottomSheetBehavior.from(rvPurity)
                    designBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            2->{
                val dialog = (dialogInterface as BottomSheetDialog)
                val rvPurity = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
                if (rvPurity != null) {
                    val designBottomSheet = BottomSheetBehavior.from(rvPurity)
                    designBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            3->{
                val dialog = (dialogInterface as BottomSheetDialog)
                val rvPurity = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
                if (rvPurity != null) {
                    val designBottomSheet = BottomSheetBehavior.from(rvPurity)
                    designBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            4->{
                val dialog = (dialogInterface as BottomSheetDialog)
                val rvPurity = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
                if (rvPurity != null) {
                    val designBottomSheet = BottomSheetBehavior.from(rvPurity)
                    designBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            5->{
                val dialog = (dialogInterface as BottomSheetDialog)
                val rvPurity = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
                if (rvPurity != null) {
                    val designBottomSheet = BottomSheetBehavior.from(rvPurity)
                    designBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else->{
                val dialog = (dialogInterface as BottomSheetDialog)
                val rvPurity = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
                if (rvPurity != null) {
                    val designBottomSheet = BottomSheetBehavior.from(rvPurity)
                    designBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    }
}
