/*
 * Reads the device's Android ID from secure settings, through the content resolver of the Context
 * that the delegate provider returns on each get() call.
 */
package app.di.factories

import android.content.Context
import android.provider.Settings
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class AndroidIdProvider(
    private val module: AppModule,
    private val delegateProvider: Provider<Context>
): Factory<String> {
    override fun get(): String {
        val context = delegateProvider.get()
        val androidId: String = Settings.Secure.getString(context.contentResolver, "android_id")
        // Throws instead of handing a null ID to consumers.
        return Preconditions.checkNotNullFromProvides<String>(androidId)
    }
}
