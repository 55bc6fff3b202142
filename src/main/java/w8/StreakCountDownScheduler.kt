/*
 * Contract for arming and cancelling the streak countdown jobs.
 */
package w8

interface StreakCountDownScheduler {

    suspend fun schedule()

    fun cancel()
}
