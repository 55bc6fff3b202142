package app.di.factories

import api.SubscriptionCouponApi
import app.di.internal.Factory
import app.di.internal.Provider
import retrofit2.Retrofit

/**
 * Builds the SubscriptionCouponApi client through the injected Retrofit instance, which creates a
 * new implementation of the interface on each get().
 */
class SecondApiServiceFactory(private val module: NetworkModule, private val retrofitProvider: Provider<Retrofit>) : Factory<SubscriptionCouponApi> {
    override fun get(): SubscriptionCouponApi = requireNotNull(retrofitProvider.get().create(SubscriptionCouponApi::class.java))
}
