package app.di.factories

import api.SubscriptionApi

public class SubscriptionApiFactory(
  private val module: NetworkModule,
  private val retrofitProvider: Rb.d_2<se.z_2>,
) : Rb.b_2<SubscriptionApi> {
  override fun get(): SubscriptionApi {
    val retrofit: se.z_2 = retrofitProvider.get()
    val service: SubscriptionApi = retrofit.b(SubscriptionApi::class.java)
    G6.a_2.j(service)
    return service
  }
}
