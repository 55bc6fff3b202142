/*
 * Callback given an error-processing builder. It captures a settings item, the requested checked
 * state and the view model, then attaches a handler to the builder under a fixed retry key.
 */
package app.drariria;

import app.base.BaseViewModelImpl;
import app.list.item.SettingsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Registers a retry of the switch state change for the given item.
public final class ItemSwitchHandler implements Function1<BaseViewModelImpl.ProcessErrorsBuilder<?>, Unit> {
    public final boolean isChecked;
    public final SettingsAction item;
    public final DrariRiaViewModelImpl presenter;

    public ItemSwitchHandler(DrariRiaViewModelImpl drariRiaViewModelImpl, SettingsAction settingsAction, boolean isChecked) {
        this.presenter = drariRiaViewModelImpl;
        this.item = settingsAction;
        this.isChecked = isChecked;
    }

    @Override
    public final Unit invoke(BaseViewModelImpl.ProcessErrorsBuilder<?> processErrorsBuilder) {
        // The captured item, view model and flag are passed unchanged to SwitchStateErrorHandler.
        // The builder is changed in place, and Unit is returned because the function's result
        // carries no data.
        processErrorsBuilder.setRetry("onItemSwitchStateChanged", new DrariRiaViewModelImpl.SwitchStateErrorHandler(this.item, this.presenter, this.isChecked));
        return Unit.INSTANCE;
    }
}
