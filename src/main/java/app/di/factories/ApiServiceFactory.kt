/*
 * Same shape as the ClassroomApi factory, but for ChatbotApi. Retrofit is fetched on every call,
 * and create() builds the proxy.
 */
package app.di.factories

import api.ChatbotApi
import retrofit2.Retrofit

internal class ApiServiceFactory(
  private val module: NetworkModule,
  private val retrofitProvider: dagger.internal.Provider<Retrofit>,
) : dagger.internal.Factory<Any> {
  override fun get(): Any =
      retrofitProvider.get().create(ChatbotApi::class.java).also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
}
