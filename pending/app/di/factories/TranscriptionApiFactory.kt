package app.di.factories

import api.TranscriptionApi

public class TranscriptionApiFactory(
  private val module: NetworkModule,
  private val retrofitProvider: Rb.d_2<se.z_2>,
) : Rb.b_2<TranscriptionApi> {
  override fun get(): TranscriptionApi {
    val retrofit: se.z_2 = retrofitProvider.get()
    val service: TranscriptionApi = retrofit.b(TranscriptionApi::class.java)
    G6.a_2.j(service)
    return service
  }
}
