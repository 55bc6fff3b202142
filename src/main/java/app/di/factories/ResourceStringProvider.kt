/*
 * Supplies a notification channel ID string, picked by the device's API level and read through the
 * injected ResourceProvider.
 */
package app.di.factories

import android.os.Build
import com.belriria.student.R
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import resources.ResourceProvider

class ResourceStringProvider(
    private val module: AppModule,
    private val resourceProvider: Provider<ResourceProvider>
): Factory<String> {
    override fun get(): String {
        val resourceProvider = resourceProvider.get()
        // The test is strictly greater than 26, so API 27 and above read
        // default_notification_channel_id, while API 26 and below read
        // old_default_notification_channel_id.
        return Preconditions.checkNotNullFromProvides<String>(resourceProvider.getString(if ((Build.VERSION.SDK_INT > 26)) R.string.default_notification_channel_id else R.string.old_default_notification_channel_id))
    }
}
