/*
 * Each get() builds a new ActivityTracker and registers it for the application's activity
 * lifecycle callbacks before returning it.
 */
package app.locale

import android.app.Application
import app.di.internal.Factory
import app.di.internal.Provider

class ActivityTrackerProvider(
    private val applicationProvider: Provider<Application>
) : Factory<ActivityTracker> {

    override fun get(): ActivityTracker {
        val application = applicationProvider.get()
        return ActivityTracker().also {
            application.registerActivityLifecycleCallbacks(it)
        }
    }
}
