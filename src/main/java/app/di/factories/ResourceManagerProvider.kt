/*
 * Constructs a new ResourceProvider on each get() call from the Context and the
 * RunningActivityProvider resolved from its two providers, and caches nothing between calls.
 */
package app.di.factories

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import app.locale.RunningActivityProvider
import resources.ResourceProvider

class ResourceManagerProvider(
    private val module: AppModule,
    private val contextProvider: Provider<Context>,
    private val runningActivityProvider: Provider<RunningActivityProvider>
): Factory<ResourceProvider> {
    override fun get(): ResourceProvider {
        val context = contextProvider.get()
        val runningActivity = runningActivityProvider.get()
        return ResourceProvider(context, runningActivity)
    }
}
