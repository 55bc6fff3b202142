package app.di.usersettings;

import app.di.internal.Factory;
import app.di.internal.Provider;

import api.SettingsApi;

import k0.j_2;
import n0.f_2;

public final class UserSettingsRepositoryFactory implements Factory {
  private final Provider<j_2<f_2>> dataStoreProvider;

  private final Provider<SettingsApi> userSettingsApiProvider;

  public UserSettingsRepositoryFactory(Provider<j_2<f_2>> dataStoreProvider,
      Provider<SettingsApi> userSettingsApiProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.userSettingsApiProvider = userSettingsApiProvider;
  }

  @Override
  public Object get() {
    return new UserSettingsRepositoryImpl(dataStoreProvider.get(), userSettingsApiProvider.get());
  }
}
