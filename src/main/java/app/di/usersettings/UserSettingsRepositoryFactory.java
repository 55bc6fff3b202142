/*
 * Builds a UserSettingsRepositoryImpl from a preferences DataStore and a settings API client, both
 * resolved on each get.
 */
package app.di.usersettings;

import app.di.internal.Factory;
import app.di.internal.Provider;

import api.SettingsApi;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class UserSettingsRepositoryFactory implements Factory {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<SettingsApi> userSettingsApiProvider;

  public UserSettingsRepositoryFactory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<SettingsApi> userSettingsApiProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.userSettingsApiProvider = userSettingsApiProvider;
  }

  @Override
  public Object get() {
    // A new repository is created on each call; any state shared between repositories comes only
    // through the DataStore instance the provider hands back.
    return new UserSettingsRepositoryImpl(dataStoreProvider.get(), userSettingsApiProvider.get());
  }
}
