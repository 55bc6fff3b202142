/*
 * Implements both the app's and Dagger's Factory interfaces for the settings repository. Each get
 * resolves the DataStore and id generator providers and builds an AppSettingsRepositoryImpl from
 * them; create is a static shortcut to the constructor.
 */
package app.settings;

import androidx.datastore.core.DataStore;
import app.chatbot.IdGenerator;
import app.settings2.AppSettings;

// The factory of the AppSettingsRepository (decompiled name): builds the repository over the settings DataStore.
public final class ImageLoader implements app.di.internal.Factory<AppSettingsRepository>, dagger.internal.Factory<AppSettingsRepository> {
    private final javax.inject.Provider<DataStore<AppSettings>> dataStoreProvider;

    private final javax.inject.Provider<IdGenerator> uniqueIdSourceProvider;

    public ImageLoader(javax.inject.Provider<DataStore<AppSettings>> dataStoreProvider, javax.inject.Provider<IdGenerator> uniqueIdSourceProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.uniqueIdSourceProvider = uniqueIdSourceProvider;
    }

    @Override
    public AppSettingsRepository get() {
        // Every call creates a new repository. Whether only one instance is shared depends on how
        // the caller scopes this factory.
        return new AppSettingsRepositoryImpl(this.dataStoreProvider.get(), this.uniqueIdSourceProvider.get());
    }

    public static ImageLoader create(javax.inject.Provider<DataStore<AppSettings>> dataStoreProvider, javax.inject.Provider<IdGenerator> uniqueIdSourceProvider) {
        return new ImageLoader(dataStoreProvider, uniqueIdSourceProvider);
    }
}
