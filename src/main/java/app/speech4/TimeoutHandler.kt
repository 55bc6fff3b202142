/*
 * Callback run when a started timeout expires before being cancelled.
 */
package app.speech4

interface TimeoutHandler {
    fun onTimeout()
}
