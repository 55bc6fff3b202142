/*
 * Builds the DeviceApi service from the injected Retrofit instance each time get() is called, and
 * refuses a null result.
 */
package app.di.factories

import api.DeviceApi

class RetrofitServiceBFactory(
  module: NetworkModule,
  retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>
) : dagger.internal.Factory<DeviceApi> {
  private val module: NetworkModule

  private val retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>

  init {
    this.module = module
    this.retrofitProvider = retrofitProvider
  }

  override fun get(): DeviceApi {
    val retrofit = retrofitProvider.get()
    // Retrofit.create returns a proxy and throws IllegalArgumentException if DeviceApi is not an
    // interface.
    val api = retrofit.create(DeviceApi::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(api)
    return api
  }

}
