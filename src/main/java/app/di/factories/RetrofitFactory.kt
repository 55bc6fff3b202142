/*
 * Builds a new Retrofit from the injected Gson, base URL and OkHttpClient on every get call, with
 * no null check on the result.
 */
package app.di.factories

public class RetrofitFactory(
  private val module: NetworkModule,
  private val gsonProvider: dagger.internal.Provider<com.google.gson.Gson>,
  private val apiUrlProvider: dagger.internal.Provider<String>,
  private val okHttpClientProvider: dagger.internal.Provider<okhttp3.OkHttpClient>,
) : dagger.internal.Factory<retrofit2.Retrofit> {
  override fun get(): retrofit2.Retrofit {
    val gson: com.google.gson.Gson = gsonProvider.get()
    val apiUrl: String = apiUrlProvider.get()
    val okHttpClient: okhttp3.OkHttpClient = okHttpClientProvider.get()
    val builder: retrofit2.Retrofit.Builder = retrofit2.Retrofit.Builder()
    builder.baseUrl(apiUrl)
    // Converters are tried in the order they are added. String and primitive bodies therefore go
    // to the scalars converter, and every other type reaches Gson.
    builder.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
    builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
    builder.client(okHttpClient)
    return builder.build()
  }
}
