package app.crashlytics

/**
 * Holds one key/value pair that is set as a Crashlytics custom key; the key defaults to "retry_id"
 * when only a value is given.
 */
data class CrashlyticsParam(val key: String = "retry_id", val value: String)
