/*
 * Sets up error handling for a settings switch change. When invoked with the error builder, it
 * registers a retry named onItemSwitchStateChanged, using a SwitchStateErrorHandler built from the
 * same view model, item and enabled flag.
 */
package app.settings.actions;

import app.base.BaseViewModelImpl;
import app.list.item.SettingsAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemSwitchListener implements Function1<BaseViewModelImpl.ProcessErrorsBuilder, Unit> {
  public final SettingsViewModelImpl viewModel;
  public final SettingsAction item;
  public final boolean enabled;

  public ItemSwitchListener(SettingsViewModelImpl viewModel, SettingsAction item, boolean enabled) {
    this.viewModel = viewModel;
    this.item = item;
    this.enabled = enabled;
  }

  @Override
  public Unit invoke(BaseViewModelImpl.ProcessErrorsBuilder builder) {
    builder.setRetry("onItemSwitchStateChanged", new SwitchStateErrorHandler(viewModel, item, enabled));
    return Unit.INSTANCE;
  }
}
