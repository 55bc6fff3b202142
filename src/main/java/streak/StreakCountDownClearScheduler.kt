/*
 * Schedules and cancels one uniquely named WorkManager job that runs the streak count-down clear
 * worker, either after a delay or at once.
 */
package streak

import scheduling.Scheduler
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belriria.student.worker.streak.count_down_push.StreakCountDownClearWorker
import java.util.concurrent.TimeUnit

class StreakCountDownClearScheduler(
    private val workManager: WorkManager
) : Scheduler {
    override fun enqueueDelayed(delayMillis: Long, inputData: Data) {
        val oneTime = OneTimeWorkRequest.Builder(StreakCountDownClearWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE keeps at most one clear job queued: enqueueDelayed(60000) followed by enqueueNow
        // drops the first request, so the worker runs once, immediately.
        workManager.enqueueUniqueWork(
            "STREAK_COUNT_DOWN_CLEAR_WORKER",
            ExistingWorkPolicy.REPLACE,
            oneTime
        )
    }

    override fun enqueueNow(inputData: Data) = enqueueDelayed(0L, inputData)

    override fun cancel() {
        // The name must match the one used in enqueueDelayed, or the queued job is left running.
        workManager.cancelUniqueWork("STREAK_COUNT_DOWN_CLEAR_WORKER")
    }
}
