/*
 * Creates the OpenAITranslationApi service from the injected Retrofit. Retrofit's create builds a
 * proxy that turns interface calls into HTTP requests, and a null result raises a
 * NullPointerException.
 */
package app.di.factories

import app.di.translation.OpenAITranslationApi

public class OpenAITranslationApiFactory(
  private val module: NetworkModule,
  private val retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>,
) : dagger.internal.Factory<OpenAITranslationApi> {
  override fun get(): OpenAITranslationApi {
    val retrofit: retrofit2.Retrofit = retrofitProvider.get()
    val service: OpenAITranslationApi = retrofit.create(OpenAITranslationApi::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(service)
    return service
  }
}
