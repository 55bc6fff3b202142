/*
 * Supplies a fresh AppModule on every get call, while Holder.INSTANCE holds one shared provider
 * created when Holder is first used.
 */
package app.di;

import app.di.factories.AppModule;
import app.di.internal.Factory;

public final class ModuleProvider implements Factory<AppModule> {

  @Override
  public final AppModule get() {
    return new AppModule();
  }

  public static final class Holder {
    public static final ModuleProvider INSTANCE = new ModuleProvider();
  }
}
