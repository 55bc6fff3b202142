package app.di.factories

import api.ClassroomApi
import retrofit2.Retrofit

internal class AltApiServiceFactory(
  private val module: NetworkModule,
  private val retrofitProvider: Rb.d_2<Retrofit>,
) : Rb.b_2<Any> {
  override fun get(): Any =
      retrofitProvider.get().create(ClassroomApi::class.java).also { G6.a_2.j(it) }
}
