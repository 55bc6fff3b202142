/*
 * Looks up the system clipboard service from the injected context each time it is asked. The cast
 * throws if the lookup returns null.
 */
package app.di.factories

import android.content.ClipboardManager
import android.content.Context
import app.di.internal.Factory
import app.di.internal.Provider
import androidx.core.content.ContextCompat

class ClipboardManagerFactory(private val module: AppModule, private val contextProvider: Provider<Context>) : Factory<ClipboardManager> {
    override fun get(): ClipboardManager =
        ContextCompat.getSystemService(contextProvider.get(), ClipboardManager::class.java) as ClipboardManager
}
