package app.crashlytics

/**
 * Declares exception recording with optional extra key/value params; callers may omit params,
 * which then default to null.
 */
interface ExceptionRecorder {
    fun recordException(error: Throwable, params: List<CrashlyticsParam>? = null)
}
