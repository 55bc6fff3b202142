/*
 * Snapshot of a timer: remaining learning and refill seconds, plus a millisecond timestamp.
 */
package app.timer

data class TimerTime(
    val remainingLearningSeconds: Long,
    val remainingRefillSeconds: Long,
    val canLearnAgainAtMillis: Long
)
