package app.crashlytics

import android.util.Log

/** Records exceptions to the device log (Crashlytics is not part of this build). */
class LogExceptionRecorder : ExceptionRecorder {
    override fun recordException(error: Throwable, params: List<CrashlyticsParam>?) {
        Log.e(TAG, params?.joinToString { "${it.key}=${it.value}" } ?: "", error)
    }

    private companion object {
        const val TAG = "ExceptionRecorder"
    }
}
