/*
 * Creates the ContentLessonApi implementation from the injected Retrofit instance on every get().
 * The Dagger null check then guarantees a non-null result.
 */
package app.di.factories

import api.ContentLessonApi

class RetrofitServiceAFactory(
  module: NetworkModule,
  retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>
) : dagger.internal.Factory<ContentLessonApi> {
  private val module: NetworkModule

  private val retrofitProvider: dagger.internal.Provider<retrofit2.Retrofit>

  init {
    this.module = module
    this.retrofitProvider = retrofitProvider
  }

  override fun get(): ContentLessonApi {
    val retrofit = retrofitProvider.get()
    // Retrofit.create throws IllegalArgumentException if the given class is not an interface.
    val api = retrofit.create(ContentLessonApi::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(api)
    return api
  }

}
