/*
 * Requests at most one widget refresh per rollover day while a widget is pinned, and tears widget
 * state down on cancel. refreshIfFirstOpenToday derives the current day from the user's streak
 * rollover setting, compares it with the last refresh day kept in StreakWidgetPrefs, then enqueues
 * work through Scheduler and stores that day. cancel pushes an inactive state to the widgets
 * first, then clears the prefs and cancels the scheduled work.
 */
package app.di.streak

import androidx.work.Data
import app.streak.StreakWidgetPrefs
import app.streak2.StreakCalculator
import app.streak2.StreakRolloverParser
import app.user.repository.UserRepository
import com.belriria.student.model.user.User
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import scheduling.Scheduler
import widget.pinning.WidgetPinHelper
import widgetstate.StreakWidgetState
import widgetstate.StreakWidgetStatus

internal class StreakWidgetRefreshSchedulerImpl(
    private val scheduler: Scheduler,
    private val userRepository: UserRepository,
    private val streakRolloverParser: StreakRolloverParser,
    private val streakRolloverCalculator: StreakCalculator,
    private val streakPrefs: StreakWidgetPrefs,
    private val widgetAvailabilityChecker: WidgetPinHelper,
    private val streakWidgetRefresher: StreakWidgetRefresher,
) : StreakWidgetRefreshScheduler {

    override suspend fun refreshIfFirstOpenToday() {
        // 1) No point scheduling work if no widget is currently pinned.
        if (!widgetAvailabilityChecker.hasPinnedWidget()) {
            return
        }

        // 2) Read user and compute current rollover epoch day.
        val user: User? = userRepository.observeUser(100L).first()
        // A null user gives an empty string, which goes to the parser as is.
        val raw = user?.roundOfStreak.orEmpty()

        val rollover = StreakRolloverParser.parse(raw)
        val nowZoned = Instant.now().atZone(rollover.zone)
        val currentDay = StreakCalculator.rolloverEpochDay(nowZoned, rollover)

        // 3) Trigger one refresh per day.
        val alreadyRefreshedToday =
            streakPrefs.widgetLastRefreshDay?.let { currentDay <= it } ?: false

        // With no stored day, work is enqueued; stored 19000 and current 19000 skips, current
        // 19001 enqueues and stores 19001, and a current day below the stored one also skips.
        if (!alreadyRefreshedToday) {
            scheduler.enqueueNow(Data.EMPTY)
            // The day is stored only after enqueueNow returns, so a throw there leaves the next
            // call free to try again.
            streakPrefs.setWidgetLastRefreshDay(currentDay)
        }
    }

    override fun cancel() {
        streakWidgetRefresher.refreshWidgets(
            StreakWidgetState(
                status = StreakWidgetStatus.INACTIVE_STREAK,
                count = 0,
                maxCount = 0,
                lastUpdated = ZonedDateTime.now(),
            )
        )
        streakPrefs.clearAll()
        scheduler.cancel()
    }
}
