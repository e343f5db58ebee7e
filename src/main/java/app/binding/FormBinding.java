/*
 * Holds a form's views: two buttons, a title, three TextInputEditText fields each with a
 * TextInputLayout, and a set of plain EditText and TextView views. It binds and observes nothing,
 * as the 0 passed to ViewDataBinding shows. A subclass supplies all twenty views through the
 * positional constructor, whose order differs from the field order here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
    public final EditText addressInput;
    public final EditText cityInput;
    public final Button saveButton;
    public final Button cancelButton;
    public final EditText countryInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final EditText line2Input;
    public final EditText line1Input;
    public final TextInputEditText phoneInput;
    public final TextView stateLabel;
    public final TextView countryLabel;
    public final EditText noteInput;
    public final TextView zipLabel;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout nameLayout;
    public final EditText zipInput;
    public final EditText landmarkInput;
    public final TextView titleView;

    /**
     * Eight parameters are EditText and four are TextView, so swapping two of the same type still
     * compiles. Each TextInputLayout is passed directly before the TextInputEditText with the same
     * prefix (name, email, phone), and line1Input sits between countryLabel and zipLabel.
     */
    public FormBinding(
            Object obj,
            View view,
            Button saveButton,
            Button cancelButton,
            TextView titleView,
            TextInputLayout nameLayout,
            TextInputEditText nameInput,
            TextInputLayout emailLayout,
            TextInputEditText emailInput,
            TextInputLayout phoneLayout,
            TextInputEditText phoneInput,
            EditText addressInput,
            EditText landmarkInput,
            TextView stateLabel,
            TextView countryLabel,
            EditText line1Input,
            TextView zipLabel,
            EditText line2Input,
            EditText cityInput,
            EditText countryInput,
            EditText zipInput,
            EditText noteInput
    ) {

        super(obj, view, 0);
        // All twenty final fields are assigned here, as Java requires. The order of these lines
        // does not matter because nothing reads the fields during construction.
        this.addressInput = addressInput;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.countryInput = countryInput;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.line2Input = line2Input;
        this.line1Input = line1Input;
        this.phoneInput = phoneInput;
        this.stateLabel = stateLabel;
        this.countryLabel = countryLabel;
        this.noteInput = noteInput;
        this.zipLabel = zipLabel;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.nameLayout = nameLayout;
        this.zipInput = zipInput;
        this.landmarkInput = landmarkInput;
        this.titleView = titleView;
        this.cityInput = cityInput;
    }
}
