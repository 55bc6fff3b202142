/*
 * Creates a DataStore for app settings. It encodes them with AppSettingsSerializer, does file work
 * on an IO scope, and resolves the file from the context. The result is returned typed as Any.
 */
package app.di.factories

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import app.di.internal.Factory
import app.di.internal.Provider
import app.files.ContextFileProducer
import app.settings2.AppSettingsSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ProtoDataStoreFactory(private val module: AppModule,private val  contextProvider: Provider<Context>):Factory<Any>{
    override fun get(): Any {
        val context = contextProvider.get()
        // No corruption handler is given, so an unreadable file surfaces as CorruptionException to
        // readers.
        return DataStoreFactory.create(
            serializer = AppSettingsSerializer,
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = ContextFileProducer(context, 9)
        )
    }

}
