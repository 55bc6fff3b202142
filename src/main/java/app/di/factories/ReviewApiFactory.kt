/*
 * Each get() has the Retrofit from retrofitProvider generate an implementation of the imported API
 * interface using that Retrofit's base URL and converters, the same path ApiServiceFactory2
 * follows for ExpressionApi.
 */
package app.di.factories

import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.Provider
import app.di.translation.GoogleTranslationApi
import retrofit2.Retrofit

class ReviewApiFactory(
    private val module: NetworkModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<GoogleTranslationApi> {

  override fun get(): GoogleTranslationApi {
    val retrofit = retrofitProvider.get()
    val api = retrofit.create(GoogleTranslationApi::class.java)
    Preconditions.checkNotNullFromProvides(api)
    return api
  }
}
