/*
 * Turns the injected Retrofit into a TranscriptionApi proxy through create, and each get call
 * creates a new proxy. A null result fails with a NullPointerException.
 */
package app.di.factories

import api.TranscriptionApi

public class TranscriptionApiFactory(
  private val module: NetworkModule,
  private val retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>,
) : dagger.internal.Factory<TranscriptionApi> {
  override fun get(): TranscriptionApi {
    val retrofit: retrofit2.Retrofit = retrofitProvider.get()
    val service: TranscriptionApi = retrofit.create(TranscriptionApi::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(service)
    return service
  }
}
