/*
 * Supplies a Boolean telling whether the app's own process is in the foreground, worked out again
 * on every get() call. The importance of the current process is read from ActivityManager, and any
 * exception during that lookup goes to the injected ExceptionRecorder instead of propagating.
 */
package app.di.factories

import android.app.ActivityManager
import app.crashlytics.ExceptionRecorder

class AppForegroundCheckFactory(
  module: AppModule,
  crashlyticsProvider: dagger.internal.Provider<ExceptionRecorder>
) : dagger.internal.Factory<Boolean> {
  private val module: AppModule

  private val crashlyticsProvider: dagger.internal.Provider<ExceptionRecorder>

  init {
    this.module = module
    this.crashlyticsProvider = crashlyticsProvider
  }

  override fun get(): Boolean {
    // The recorder is fetched before the try block so that the catch can use it.
    val crashlytics = crashlyticsProvider.get()
    // Starts false and only flips when the check succeeds, so a failed lookup also yields false.
    var isInForeground = false
    try {
      val info = ActivityManager.RunningAppProcessInfo()
      // getMyMemoryState fills the passed info object in place, and only its importance field is
      // used afterwards.
      ActivityManager.getMyMemoryState(info)
      val importance = info.importance
      // A foreground or visible process counts as being in the foreground
      if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
          importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
        isInForeground = true
      }
    } catch (e: Exception) {
      crashlytics.recordException(e, null)
    }
    return isInForeground
  }

}
