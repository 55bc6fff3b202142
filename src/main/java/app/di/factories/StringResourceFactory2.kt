/*
 * Looks up one string resource by its numeric id through the provided ResourceProvider.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import resources.ResourceProvider

class StringResourceFactory2(private  val module : AppModule,private val resourceProvider: Provider<ResourceProvider>): Factory<String?> {
    override fun get(): String {
        val provider: ResourceProvider =resourceProvider.get()
        val instance = provider.getString(2132017986)
        // A null string stops here with a NullPointerException instead of reaching callers.
        Preconditions.checkNotNull(instance)
        return instance
    }

}
