/*
 * Once enable has been called, every object passed to report is remembered, and the throwable is
 * logged and sent as a crash report when automatic app-event logging is on; isCrashing checks that
 * set.
 */
package app.fensatix

import crashreporting.CrashLogger
import crashreporting.CrashReport
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    private var enabled = false
    /**
     * Weak keys let reported objects be garbage-collected, and they then leave the set.
     */
    private val crashingObjects = Collections.newSetFromMap<Any>(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(objectReference: Any, crash: Throwable?) {
        if (!enabled) return
        crashingObjects.add(objectReference)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            CrashLogger.log(crash)
            CrashReport(crash, CrashReport.CrashReportType.FensaTix).send()
        }
    }

    @JvmStatic
    fun isCrashing(objectReference: Any): Boolean {
        return crashingObjects.contains(objectReference)
    }
}
