/*
 * Each get() has the Retrofit from retrofitProvider generate an ExpressionApi implementation, so
 * the client uses that Retrofit's base URL and converters.
 */
package app.di.factories

import api.ExpressionApi
import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.Provider
import retrofit2.Retrofit

class ApiServiceFactory2(
    private val module: NetworkModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<ExpressionApi> {

  override fun get(): ExpressionApi {
    val retrofit = retrofitProvider.get()
    val api = retrofit.create(ExpressionApi::class.java)
    // Turns a null result into NullPointerException before it reaches injection.
    Preconditions.checkNotNullFromProvides(api)
    return api
  }
}
