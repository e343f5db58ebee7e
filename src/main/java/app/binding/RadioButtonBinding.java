/*
 * Binding with a single AppCompatRadioButton and no observed variables; inflate builds it from
 * fragment_city_list_item through DataBindingUtil, which returns the binding subclass for that
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final AppCompatRadioButton radioButton;

    /**
     * The radio button is the only view the base keeps; RadioButtonBindingImpl holds the root that
     * contains it.
     */
    public RadioButtonBinding(Object obj, View view, AppCompatRadioButton appCompatRadioButton) {
        super(obj, view, 0);
        this.radioButton = appCompatRadioButton;
    }

    /** Inflates fragment_city_list_item and binds it through the app's binder mapper. */
    public static RadioButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.fragment_city_list_item, root, attachToRoot);
    }
}
