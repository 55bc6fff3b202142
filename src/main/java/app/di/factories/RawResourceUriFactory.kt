/*
 * Provides a raw-resource URI as a String, converting the Uri built by media3's
 * RawResourceDataSource before the null check.
 */
package app.di.factories

import androidx.media3.datasource.RawResourceDataSource

internal class RawResourceUriFactory(
  private val module: AppModule,
) : dagger.internal.Factory<Any> {
  // URI string of a bundled raw resource.
  override fun get(): Any =
      RawResourceDataSource.buildRawResourceUri(2131951630).toString().also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
}
