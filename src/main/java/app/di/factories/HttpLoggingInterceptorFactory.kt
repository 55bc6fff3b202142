/*
 * Creates a new OkHttp logging interceptor on every get() call. Before returning it, the
 * interceptor is set to the level from the injected provider, replacing its default of NONE.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import okhttp3.logging.HttpLoggingInterceptor

class HttpLoggingInterceptorFactory(
    private val module: NetworkModule,
    private val logLevelProvider: Provider<HttpLoggingInterceptor.Level>
) : Factory<HttpLoggingInterceptor> {
    override fun get(): HttpLoggingInterceptor {
        val logLevel = logLevelProvider.get()
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = logLevel
        return interceptor
    }
}
