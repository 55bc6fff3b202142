/*
 * Picks one of two string resources by the running SDK level and returns its text through
 * ResourceProvider.
 */
package app.di.factories

import android.os.Build
import com.belriria.student.R
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import resources.ResourceProvider

class ResourceSdkStringFactory(
    private val module: AppModule,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<String> {
    override fun get(): String {
        val resourceProvider = resourceProvider.get()
        // The check is strictly greater than 26: API 27 selects the first string, and API 26 and
        // below select the second.
        val resId = if (Build.VERSION.SDK_INT > 26) {
            R.string.android_sdk_version_45_or_newer
        } else {
            R.string.android_sdk_version_45_or_older
        }
        val string = resourceProvider.getString(resId)
        return Preconditions.checkNotNullFromProvides(string)
    }
}
