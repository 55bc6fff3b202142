/*
 * Chooses the OkHttp logging level from the build environment supplied by the injected provider.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.model.Environment
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogLevelFactory(
    private val module: NetworkModule,
    private val flavorProvider: Provider<Environment>
) : Factory<HttpLoggingInterceptor.Level> {
    override fun get(): HttpLoggingInterceptor.Level {
        val flavor = flavorProvider.get()
        // Only production builds turn HTTP logging off.
        return when (flavor) {
            // For example, PROD yields NONE. Every other Environment value, including any added
            // later, falls to the else branch and logs full request and response bodies.
            Environment.PROD -> HttpLoggingInterceptor.Level.NONE
            else -> HttpLoggingInterceptor.Level.BODY
        }
    }
}
