/*
 * Returns, as a string, the Media3 raw-resource URI built for one fixed raw resource id.
 */
package app.di.factories

import androidx.media3.datasource.RawResourceDataSource
import app.di.internal.Factory

class RawResourceUriFactory2(private val module: AppModule) : Factory<String> {
    override fun get(): String = requireNotNull(RawResourceDataSource.buildRawResourceUri(2131951626).toString())
}
