/*
 * Supplies a new LegacyMigrator on each get call, built from shared preferences, the user
 * repository and a Gson instance taken from typed providers.
 */
package app.prefs.factory;

import android.content.SharedPreferences;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import com.google.gson.Gson;

public final class PreferencesStoreFactory implements Factory {
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public PreferencesStoreFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserRepository> userRepositoryProvider, Provider<Gson> gsonProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the preferences provider is asked first and
        // Gson last. Nothing is cached, so every call yields a separate migrator.
        return new LegacyMigrator(this.sharedPreferencesProvider.get(), this.userRepositoryProvider.get(), this.gsonProvider.get());
    }
}
