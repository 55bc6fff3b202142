/*
 * Asks the provided Retrofit instance for an implementation of the NotificationApi interface.
 */
package app.di.factories

import api.NotificationApi
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import retrofit2.Retrofit

class RetrofitApiFactory(private  val module: NetworkModule, private val retrofitProvider: Provider<Retrofit>):Factory<NotificationApi> {
    override fun get(): NotificationApi {
        val retrofit = retrofitProvider.get()
        // Retrofit generates a proxy that turns each interface method into an HTTP call.
        val instance = retrofit.create(NotificationApi::class.java)
        Preconditions.checkNotNull(instance)
        return instance
    }
}
