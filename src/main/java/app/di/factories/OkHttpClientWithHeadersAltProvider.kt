/*
 * Builds an OkHttpClient from the builder that okHttpClientBuilderProvider returns. It adds the
 * injected headers interceptor, then a logging interceptor, and sets 60-second connect, read and
 * write timeouts, and each get() call builds a new client.
 */
package app.di.factories

import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OkHttpClientWithHeadersAltProvider(
    private val headersInterceptorProvider: Provider<Interceptor>,
    private val module: NetworkModule,
    private val loggingInterceptorProvider: HttpLoggingInterceptorFactory,
    private val okHttpClientBuilderProvider: OkHttpClientBuilderProvider
): Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val okHttpClientBuilder: OkHttpClient.Builder = okHttpClientBuilderProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val headersInterceptor = headersInterceptorProvider.get()
        // Added first, the headers interceptor handles each request before the logger does, so the
        // logger records the request as the headers interceptor passes it on.
        okHttpClientBuilder.addInterceptor(headersInterceptor)
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        val unit = TimeUnit.SECONDS
        okHttpClientBuilder.connectTimeout(60, unit)
        okHttpClientBuilder.readTimeout(60, unit)
        okHttpClientBuilder.writeTimeout(60, unit)
        val okHttpClient = okHttpClientBuilder.build()
        return okHttpClient
    }
}
