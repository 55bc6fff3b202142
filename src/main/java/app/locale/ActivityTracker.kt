package app.locale

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Holds a weak reference to the activity that was last created, started or resumed;
 * the reference is cleared when an activity is paused.
 */
class ActivityTracker : RunningActivityProvider, Application.ActivityLifecycleCallbacks {

    /**
     * Null between a pause and the next create, start or resume, or once the activity has been
     * garbage collected.
     */
    override fun getRunningActivity(): Activity? = activityReference?.get()

    /**
     * A weak reference keeps the tracker from holding an activity in memory after it is gone.
     */
    private var activityReference: WeakReference<Activity>? = null

    /**
     * Clearing here means a paused activity is never handed out, even if it is still alive.
     */
    override fun onActivityPaused(activity: Activity) {
        activityReference = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityReference = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activityReference = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityReference = WeakReference(activity)
    }
}
