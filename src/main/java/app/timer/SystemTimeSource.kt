/*
 * Supplies the current time from System.currentTimeMillis, in epoch milliseconds.
 */
package app.timer

class SystemTimeSource : TimeSource {
    override fun now(): Long = System.currentTimeMillis()
}
