/*
 * Rebuilds the streak home-screen widget from stored settings and the user's rollover value, then
 * schedules its own next run. doWork reads the inputs, asks StreakWidgetStateProvider for a state,
 * and persists a compact WidgetState to StreakWidgetPrefs. It then refreshes the widgets and
 * enqueues a delayed run just after that state's endTime. Each run therefore arms the next one.
 * The chain stops when the rollover value is empty or the computed delay is not positive.
 */
package com.belriria.student.worker.streak.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.di.streak.StreakWidgetRefresher
import app.settings.AppSettingsRepository
import app.streak.StreakWidgetPrefs
import rules.StreakWidgetStateProvider
import widget.WidgetState
import app.streak2.StreakRolloverParser
import app.user.repository.UserRepository
import factory.AppWorkerFactory
import scheduling.Scheduler
import kotlinx.coroutines.flow.first
import java.time.Instant

internal class StreakWidgetWorker(
    private val appContext: Context,
    params: WorkerParameters,
    private val appSettingsRepository: AppSettingsRepository,
    private val userRepository: UserRepository,
    private val streakRolloverParser: StreakRolloverParser,
    private val streakWidgetStateProvider: StreakWidgetStateProvider,
    private val workScheduler: Scheduler,
    private val streakWidgetRefresher: StreakWidgetRefresher,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val courseSettings = appSettingsRepository.getCourseSettings().first()
        val trialState = appSettingsRepository.getTrialState().first()
        val user = userRepository.getUser()
        val rolloverStr = user.roundOfStreak
        // With no rollover value, nothing is stored, refreshed or scheduled, so the
        // self-rescheduling chain ends here.
        if (rolloverStr.isNullOrEmpty()) {
            return Result.success()
        }
        val streakRollover = StreakRolloverParser.parse(rolloverStr)
        val widgetState = streakWidgetStateProvider.provideWidgetState(
            streakCount = courseSettings,
            streakUpdateTimestamp = trialState,
            streakRollover = streakRollover,
        )
        // The status is stored as its enum ordinal, so reordering that enum changes how
        // already-saved values are read back.
        StreakWidgetPrefs(applicationContext).setWidgetState(
            WidgetState(
                typeId = widgetState.status.ordinal,
                streakCount = widgetState.count,
            )
        )

        streakWidgetRefresher.refreshWidgets(widgetState)
        try { //schedule next refresh
            // The next run is set five seconds after endTime. For example, endTime 10:00:00 and
            // now 09:59:00 give a delay of 65000 ms.
            val nextUpdateTime = widgetState.endTime.plusSeconds(5)
            val oneTimeWorkRequest = nextUpdateTime.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
            // A delay of zero or less, when endTime has already passed, skips scheduling.
            if (oneTimeWorkRequest > 0) {
                workScheduler.enqueueDelayed(
                    oneTimeWorkRequest,
                    androidx.work.Data.EMPTY,
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return Result.success()
    }

    /**
     * Holds the dependencies and builds a new worker for each WorkManager request.
     */
    class StreakWidgetWorkerFactory(
        private val appSettingsRepository: AppSettingsRepository,
        private val userRepository: UserRepository,
        private val streakRolloverParser: StreakRolloverParser,
        private val streakWidgetStateProvider: StreakWidgetStateProvider,
        private val workScheduler: Scheduler,
        private val streakWidgetRefresher: StreakWidgetRefresher,
    ) : AppWorkerFactory {

        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            StreakWidgetWorker(
                appContext = appContext,
                params = params,
                appSettingsRepository = appSettingsRepository,
                userRepository = userRepository,
                streakRolloverParser = streakRolloverParser,
                streakWidgetStateProvider = streakWidgetStateProvider,
                workScheduler = workScheduler,
                streakWidgetRefresher = streakWidgetRefresher
            )
    }
}
