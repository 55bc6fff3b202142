/*
 * Creates the SubscriptionApi implementation from the injected Retrofit. create returns a proxy
 * that maps each interface method to an HTTP call, and a null result raises a
 * NullPointerException.
 */
package app.di.factories

import api.SubscriptionApi

public class SubscriptionApiFactory(
  private val module: NetworkModule,
  private val retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>,
) : dagger.internal.Factory<SubscriptionApi> {
  override fun get(): SubscriptionApi {
    val retrofit: retrofit2.Retrofit = retrofitProvider.get()
    val service: SubscriptionApi = retrofit.create(SubscriptionApi::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(service)
    return service
  }
}
