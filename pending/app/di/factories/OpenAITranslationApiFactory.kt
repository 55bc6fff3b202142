package app.di.factories

import app.di.translation.OpenAITranslationApi

public class OpenAITranslationApiFactory(
  private val module: NetworkModule,
  private val retrofitProvider: Rb.d_2<se.z_2>,
) : Rb.b_2<OpenAITranslationApi> {
  override fun get(): OpenAITranslationApi {
    val retrofit: se.z_2 = retrofitProvider.get()
    val service: OpenAITranslationApi = retrofit.b(OpenAITranslationApi::class.java)
    G6.a_2.j(service)
    return service
  }
}
