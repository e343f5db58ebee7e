package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the single radio button of its layout, fixed at construction.
 */
public abstract class RadioButtonBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final AppCompatRadioButton radioButton;

    public RadioButtonBinding(Object obj, View view, AppCompatRadioButton appCompatRadioButton) {
        super(obj, view, 0);
        this.radioButton = appCompatRadioButton;
    }
}
