/*
 * Creates the preferences DataStore. It uses a corruption handler that swaps in fallback
 * preferences, a background IO scope for file work, and a file resolved from the application
 * context.
 */
package app.di.factories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.di.internal.Factory
import app.di.internal.Provider
import app.functions.PreferencesFallbackProducer
import app.lesson.progress.PreferencesFileProducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PreferencesDataStoreFactory(private val module: AppModule, private val applicationContextProvider : Provider<Context>) : Factory<DataStore<Preferences>> {
    override fun get(): DataStore<Preferences> {
       val applicationContext = applicationContextProvider.get()
       return PreferenceDataStoreFactory.create(
           corruptionHandler = ReplaceFileCorruptionHandler(PreferencesFallbackProducer(4)),
           scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
           produceFile = PreferencesFileProducer(applicationContext, 7)
       )
    }

}
