package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.list.item.SettingsAction;

/**
 * Base of the binding of layout item_settings_action (SettingsItemBinding): a settings action with its title,
 * description, arrow, check mark and switch.
 */
public abstract class SettingsItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final MaterialSwitch switchView;
    @NonNull
    public final TextView titleView;

    protected SettingsAction settingsItem;

    protected SettingsItemBindingBase(DataBindingComponent bindingComponent, View root, ImageView iconView,
            View backgroundView, TextView subtitleView, MaterialSwitch switchView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.backgroundView = backgroundView;
        this.subtitleView = subtitleView;
        this.switchView = switchView;
        this.titleView = titleView;
    }

    public abstract void setSettingsItem(SettingsAction settingsItem);

    // The variable and the switch under the names the lesson menu gives them.

    public SettingsAction getAction() {
        return settingsItem;
    }

    @NonNull
    public MaterialSwitch getSwitchButton() {
        return switchView;
    }
}
