/*
 * Supplies the ClassroomApi service: each get() pulls Retrofit from its provider, asks it to
 * create the interface proxy, then null-checks it.
 */
package app.di.factories

import api.ClassroomApi
import retrofit2.Retrofit

internal class AltApiServiceFactory(
  private val module: NetworkModule,
  private val retrofitProvider: dagger.internal.Provider<Retrofit>,
) : dagger.internal.Factory<Any> {
  override fun get(): Any =
      retrofitProvider.get().create(ClassroomApi::class.java).also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
}
