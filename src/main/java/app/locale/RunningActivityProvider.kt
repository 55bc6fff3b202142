package app.locale

import android.app.Activity

interface RunningActivityProvider {

    /**
     * Returns null when no activity is available; callers have to handle that case.
     */
    fun getRunningActivity(): Activity?
}
