/*
 * Schedules two delayed jobs around a target 48 hours past the user's next streak rollover. One
 * job starts a countdown five hours before the target and carries the target timestamp, and the
 * other clears the countdown at the target. Nothing is scheduled without a rollover config, or
 * when the current rollover day already ran. cancel stops both schedulers.
 */
package w8

import androidx.work.Data
import app.user.repository.UserRepository
import app.streak2.StreakCalculator
import app.streak2.StreakRolloverParser
import scheduling.Scheduler
import app.streak.StreakWidgetPrefs
import app.timer.TimeSource
import java.time.Instant

internal class StreakCountDownSchedulerImpl(
    private val countDownScheduler: Scheduler,
    private val countDownClearScheduler: Scheduler,
    private val streakRolloverParser: StreakRolloverParser,
    private val userRepository: UserRepository,
    private val rolloverCalculator: StreakCalculator,
    private val timeProvider: TimeSource,
    private val streakPrefs: StreakWidgetPrefs,
) : StreakCountDownScheduler {

    override suspend fun schedule() {
        val user = userRepository.getUser()
        val streakRolloverConfig = user.roundOfStreak
        if (!streakRolloverConfig.isNullOrEmpty()) {
            val rolloverConfig = StreakRolloverParser.parse(streakRolloverConfig)
            val todayEpochDay =
                StreakCalculator.rolloverEpochDay(Instant.now().atZone(rolloverConfig.zone), rolloverConfig)
            // Reschedule only once per rollover day
            if (todayEpochDay != streakPrefs.countDownPushLastRefreshDay) {
                // Example: a rollover at 00:00 on day D gives a target of 00:00 on D+2 and a
                // countdown start at 19:00 on D+1.
                val nextRolloverTime = rolloverCalculator.nextRolloverTime(rolloverConfig).plusHours(48)
                val countDownAfter = nextRolloverTime.minusHours(5)
                val currentTime = timeProvider.now()

                // timeProvider.now() is subtracted from epoch milliseconds, so it is read as epoch
                // milliseconds.
                val delay = countDownAfter.toInstant().toEpochMilli() - currentTime
                val endDelay = nextRolloverTime.toInstant().toEpochMilli() - currentTime
                val rolloverData: Data = Data.Builder().putLong("end_timestamp", nextRolloverTime.toInstant().toEpochMilli()).build()
                countDownScheduler.enqueueDelayed(delay, rolloverData)
                countDownClearScheduler.enqueueDelayed(endDelay, Data.EMPTY)
                // The day is stored only after both jobs are enqueued, so an earlier failure lets
                // the next call retry.
                streakPrefs.setCountDownPushLastRefreshDay(todayEpochDay)
            }
        }
    }

    override fun cancel() {
        countDownScheduler.cancel()
        countDownClearScheduler.cancel()
    }
}
