/*
 * Builds a Retrofit instance from the injected Gson, base URL and OkHttp client, each resolved
 * from its provider on every get() call.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitFactory2(
    private val module: NetworkModule,
    private val gsonProvider: Provider<Gson>,
    private val apiUrlProvider: Provider<String>,
    private val okHttpClientProvider: Provider<OkHttpClient>
) : Factory<Retrofit> {
    override fun get(): Retrofit {
        val gson = gsonProvider.get()
        val apiUrl = apiUrlProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        // Converters are tried in the order they are added, so the scalars converter handles
        // String and primitive bodies before Gson. Retrofit rejects a base URL whose path does not
        // end in "/".
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }
}
