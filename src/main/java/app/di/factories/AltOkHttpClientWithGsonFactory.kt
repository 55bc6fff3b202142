/*
 * Builds the OkHttp client for the network module. It takes a Gson instance, a builder and two
 * interceptors from their providers, chains the interceptors together with an error interceptor
 * made from that Gson, sets 60-second timeouts and returns the built client.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class AltOkHttpClientWithGsonFactory(private val module: NetworkModule, private val gsonProvider :
Provider<Gson>, private val okHttpClientBuilderProvider: Provider<OkHttpClient.Builder>,private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>, private val headersInterceptorProvider: Provider<Interceptor>) :Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val gson: Gson = gsonProvider.get()
        val okHttpClientBuilder : OkHttpClient.Builder = okHttpClientBuilderProvider.get()
        val loggingInterceptor: HttpLoggingInterceptor = loggingInterceptorProvider.get()
        val  headersInterceptor : Interceptor = headersInterceptorProvider.get()
        // Application interceptors run in the order they are added. The headers interceptor wraps
        // logging, which wraps the error interceptor, so logging records the request after the
        // headers step.
        okHttpClientBuilder.addInterceptor(headersInterceptor)
        okHttpClientBuilder.addInterceptor(loggingInterceptor)
        okHttpClientBuilder.addInterceptor(ClassroomErrorInterceptor(gson))
        val unit = TimeUnit.SECONDS
        okHttpClientBuilder.connectTimeout(60, unit)
        okHttpClientBuilder.readTimeout(60, unit)
        okHttpClientBuilder.writeTimeout(60, unit)

        return okHttpClientBuilder.build()
    }

}
