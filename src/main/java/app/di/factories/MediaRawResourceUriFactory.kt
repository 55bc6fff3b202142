/*
 * Provides, as a String, a URI for the raw resource R.raw.composition, built in the form that
 * media3's RawResourceDataSource reads.
 */
package app.di.factories

import androidx.media3.datasource.RawResourceDataSource
import com.belriria.student.R
import dagger.internal.Factory
import dagger.internal.Preconditions

class MediaRawResourceUriFactory(private val module: AppModule) : Factory<String> {
    override fun get(): String {
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.composition).toString()
        // checkNotNullFromProvides throws NullPointerException on null, so a null String is never
        // provided.
        return Preconditions.checkNotNullFromProvides(uri)
    }
}
