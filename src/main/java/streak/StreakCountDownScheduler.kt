/*
 * Schedules the streak count-down worker as one uniquely named WorkManager job that carries the
 * caller's input data. It offers delayed, immediate and cancel entry points.
 */
package streak

import scheduling.Scheduler
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belriria.student.worker.streak.count_down_push.StreakCountDownWorker
import java.util.concurrent.TimeUnit

class StreakCountDownScheduler(
    private val workManager: WorkManager
) : Scheduler {
    override fun enqueueDelayed(delayMillis: Long, inputData: Data) {
        // When the worker asks to retry, the first wait is WorkManager's default backoff delay and
        // each later wait doubles.
        val oneTime = OneTimeWorkRequest.Builder(StreakCountDownWorker::class.java)
            .setInputData(inputData)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            // exponential backoff on retry
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, androidx.work.WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        // REPLACE cancels any queued, running or retry-waiting job under this name before the new
        // one is added, so only the latest input data is used.
        workManager.enqueueUniqueWork(
            "STREAK_COUNT_DOWN_WORKER",
            ExistingWorkPolicy.REPLACE,
            oneTime
        )
    }

    /**
     * A zero delay makes the job eligible to run at once, because no constraints are set on the
     * request.
     */
    override fun enqueueNow(inputData: Data) = enqueueDelayed(0L, inputData)

    override fun cancel() {
        workManager.cancelUniqueWork("STREAK_COUNT_DOWN_WORKER")
    }
}
