/*
 * Assembles a new Retrofit instance on each get() from the injected Gson, base URL and
 * OkHttpClient, with scalar and JSON body conversion.
 */
package app.di.factories

import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitServiceFactory4(
    private val module: NetworkModule,
    private val gsonProvider: Provider<Gson>,
    private val apiUrlProvider: Provider<String>,
    private val okHttpClientProvider: Provider<OkHttpClient>,
) : Factory<Retrofit> {
    override fun get(): Retrofit {
        val gson = gsonProvider.get()
        val apiUrl = apiUrlProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val builder = Retrofit.Builder()
        // A base URL path without a trailing "/" causes Retrofit to throw IllegalArgumentException
        // at this call.
        builder.baseUrl(apiUrl)
        builder.addConverterFactory(ScalarsConverterFactory.create())
        // The scalars converter was added first, so it takes String and primitive bodies before
        // Gson, which matches any type, is tried.
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        builder.client(okHttpClient)
        return builder.build()
    }
}
