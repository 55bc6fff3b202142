/*
 * Builds the DynamicUrlApi client on each get() call by having the injected Retrofit instance
 * create an implementation of that interface.
 */
package app.di.factories

import api.DynamicUrlApi
import app.di.internal.Factory
import app.di.internal.Provider
import retrofit2.Retrofit

class ApiServiceFactory4(private val module: NetworkModule, private val retrofitProvider: Provider<Retrofit>) : Factory<DynamicUrlApi> {
    override fun get(): DynamicUrlApi = requireNotNull(retrofitProvider.get().create(DynamicUrlApi::class.java))
}
