package app.drariria;

import app.base.BaseViewModelImpl;
import app.list.item.SettingsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Registers a retry of the switch state change for the given item.
public final class ItemSwitchHandler implements Function1 {
    public final boolean isChecked;
    public final SettingsAction item;
    public final DrariRiaViewModelImpl presenter;

    public ItemSwitchHandler(DrariRiaViewModelImpl drariRiaViewModelImpl, SettingsAction settingsAction, boolean isChecked) {
        this.presenter = drariRiaViewModelImpl;
        this.item = settingsAction;
        this.isChecked = isChecked;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseViewModelImpl.ProcessErrorsBuilder processErrorsBuilder = (BaseViewModelImpl.ProcessErrorsBuilder) obj;
        processErrorsBuilder.setRetry("onItemSwitchStateChanged", new SwitchStateErrorHandler(null, this.item, this.presenter, this.isChecked));
        return Unit.INSTANCE;
    }
}
