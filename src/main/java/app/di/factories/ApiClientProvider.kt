/*
 * Builds an OkHttpClient from the builder that okHttpClientBuilderProvider returns. It adds a
 * logging interceptor, then an error interceptor made with the injected Gson, and sets 60-second
 * connect, read and write timeouts.
 */
package app.di.factories

import dagger.internal.Factory
import dagger.internal.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ApiClientProvider(
    private val gsonProvider: Provider<Gson>,
    private val module: NetworkModule,
    private val loggingInterceptorProvider: HttpLoggingInterceptorFactory,
    private val okHttpClientBuilderProvider: OkHttpClientBuilderProvider
): Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val gson: Gson = gsonProvider.get()
        val okHttpClientBuilder: OkHttpClient.Builder = okHttpClientBuilderProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        // Interceptors run in the order they are added, so the logging interceptor wraps the error
        // interceptor on both the request and the response.
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        okHttpClientBuilder.addInterceptor(BelririaErrorInterceptor(gson))
        val unit = TimeUnit.SECONDS
        okHttpClientBuilder.connectTimeout(60, unit)
        okHttpClientBuilder.readTimeout(60, unit)
        okHttpClientBuilder.writeTimeout(60, unit)
        val okHttpClient = okHttpClientBuilder.build()
        return okHttpClient
    }
}
