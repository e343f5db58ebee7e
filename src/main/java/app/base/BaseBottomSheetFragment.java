package app.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets (pincode, try at home, size form, store list and locator,
 * login). The sheets set their own style and views; its dialog is Material's BottomSheetDialog.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
