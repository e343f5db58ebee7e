/*
 * Builds the size-request form's binding from the inflated view. mapBindings fills an array by the
 * indices in sViewsWithIds; slots 1 to 20 go to FormBinding's constructor, and slots 21 to 24
 * become this class's OTP fields. The layout has no variables or observed fields, so a binding
 * pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.ViewDataBinding;

import com.tellabex.android.R;

/**
 * The binding that the mapper makes for fragment_product_size_form_bottom_sheet, the size-request form.
 */
public class FragmentProductSizeFormBottomSheetBinding extends FormBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why the
     * indices start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.save_button, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.name_layout, 4);
        sViewsWithIds.put(R.id.name_input, 5);
        sViewsWithIds.put(R.id.email_layout, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.phone_layout, 8);
        sViewsWithIds.put(R.id.phone_input, 9);
        sViewsWithIds.put(R.id.address_input, 10);
        sViewsWithIds.put(R.id.landmark_input, 11);
        sViewsWithIds.put(R.id.state_label, 12);
        sViewsWithIds.put(R.id.country_label, 13);
        sViewsWithIds.put(R.id.line1_input, 14);
        sViewsWithIds.put(R.id.zip_label, 15);
        sViewsWithIds.put(R.id.line2_input, 16);
        sViewsWithIds.put(R.id.city_input, 17);
        sViewsWithIds.put(R.id.country_input, 18);
        sViewsWithIds.put(R.id.zip_input, 19);
        sViewsWithIds.put(R.id.note_input, 20);
        sViewsWithIds.put(R.id.input_email_edit_text, 21);
        sViewsWithIds.put(R.id.otp_input_view, 22);
        sViewsWithIds.put(R.id.verify_otp_view, 23);
        sViewsWithIds.put(R.id.resend_otp_view, 24);
    }

    /**
     * Starting at -1 sets every bit, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentProductSizeFormBottomSheetBinding(View view) {
        // The count 25 must be the highest index in the table plus one: slots 0 through 24. A new
        // id given index 25 also needs this count raised to 26.
        this(view, ViewDataBinding.mapBindings(null, view, 25, null, sViewsWithIds));
    }

    private FragmentProductSizeFormBottomSheetBinding(View view, Object[] bindings) {
        // The argument order must match FormBinding's constructor parameters, and each cast must
        // match the layout's view type at that index. For example, bindings[5] is the name_input
        // view cast to TextInputEditText; a mismatched type throws ClassCastException here.
        super(null, view, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3], (TextInputLayout) bindings[4], (TextInputEditText) bindings[5], (TextInputLayout) bindings[6], (TextInputEditText) bindings[7], (TextInputLayout) bindings[8], (TextInputEditText) bindings[9], (EditText) bindings[10], (EditText) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (EditText) bindings[14], (TextView) bindings[15], (EditText) bindings[16], (EditText) bindings[17], (EditText) bindings[18], (EditText) bindings[19], (EditText) bindings[20]);
        // These four fields are assigned after super returns, so FormBinding's constructor cannot
        // see them.
        this.inputEmailEditText = (TextInputEditText) bindings[21];
        this.otpInputView = (TextInputLayout) bindings[22];
        this.verifyOtpView = (TextView) bindings[23];
        this.resendOtpView = (TextView) bindings[24];
        ((ScrollView) bindings[0]).setTag(null);
        // The root is cast to ScrollView, so the layout's root must be one. Its tag is cleared
        // before setRootTag attaches this binding to the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write, so executing only marks the binding
            // clean. hasPendingBindings then returns false until invalidateAll runs.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks the binding dirty. requestRebind then schedules the next
            // executeBindings, which clears the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so a caller's generic setVariable call on this binding
        // has no effect.
        return false;
    }

    // The OTP views of the form: the email field the OTP is sent for, the OTP field, and the
    // verify and resend links shown once an OTP has been sent.
    public final TextInputEditText inputEmailEditText;
    public final TextInputLayout otpInputView;
    public final TextView verifyOtpView;
    public final TextView resendOtpView;
}
