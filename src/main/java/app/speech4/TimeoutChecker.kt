/*
 * Contract for starting a timeout that reports to a handler, and for cancelling it.
 */
package app.speech4

interface TimeoutChecker {
    fun startLookingForTimeout(timeoutHandler: TimeoutHandler)
    fun cancelTimeout()
}
