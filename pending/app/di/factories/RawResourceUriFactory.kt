package app.di.factories

import androidx.media3.datasource.RawResourceDataSource

internal class RawResourceUriFactory(
  private val module: AppModule,
) : Rb.b_2<Any> {
  // URI string of a bundled raw resource.
  override fun get(): Any =
      RawResourceDataSource.buildRawResourceUri(2131951630).toString().also { G6.a_2.j(it) }
}
