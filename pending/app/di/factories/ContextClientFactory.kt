/*
 * Builds a new ApplicationClient on every get() call. It passes in whatever Context the injected
 * provider returns at that moment.
 */
package app.di.factories

import android.content.Context
import app.di.internal.Factory
import app.di.internal.Provider
import client.ApplicationClient

class ContextClientFactory(
    private val module: AppModule,
    private val contextProvider: Provider<Context>
) : Factory<Any> {
    override fun get(): Any {
        return ApplicationClient(
            contextProvider.get()
        )
    }
}
