/*
 * Looks up one fixed string resource id through the injected ResourceProvider on every get() call.
 * It returns the resulting text typed as Any.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import resources.ResourceProvider

class StringResourceFactory(
    private val module: AppModule,
    private val resourceProvider: Provider<ResourceProvider>
) : Factory<Any> {
    override fun get(): Any {
        return resourceProvider.get().getString(2132017908)
    }
}
