package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.item.SettingsHeaderItem;

/** Base of the binding of layout settings_label (LabelBinding): the label of a section of the settings list. */
public abstract class BaseLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    protected SettingsHeaderItem settingsItem;

    protected BaseLabelBinding(DataBindingComponent bindingComponent, View root, TextView labelText) {
        super(bindingComponent, root, 0);
        this.labelText = labelText;
    }
}
