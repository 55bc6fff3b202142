/*
 * Every request shares one unique work name, so a new enqueue meets any pending streak widget work
 * under that name. Delayed and immediate enqueues replace it, enqueueUnique lets the caller choose
 * the policy, and cancel drops it.
 */
package work

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belriria.student.worker.streak.widget.StreakWidgetWorker
import java.util.concurrent.TimeUnit
import scheduling.Scheduler

/** Enqueues the streak widget refresh ([StreakWidgetWorker]) as one unique work. */
class WorkScheduler(
    private val workManager: WorkManager
) : Scheduler {
    override fun enqueueDelayed(delayMillis: Long, inputData: Data) =
        enqueue(inputData, delayMillis, ExistingWorkPolicy.REPLACE)

    /**
     * A zero-delay enqueueDelayed, so this also replaces a pending refresh, for example one
     * scheduled 60000 ms ahead.
     */
    override fun enqueueNow(inputData: Data) = enqueueDelayed(0L, inputData)

    /** Enqueues a refresh now; with [ExistingWorkPolicy.KEEP] a pending one stays. */
    fun enqueueUnique(inputData: Data, policy: ExistingWorkPolicy) = enqueue(inputData, 0L, policy)

    override fun cancel() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    /**
     * Each request is one-time and carries the given input data and a delay in milliseconds. A
     * delay of 0 runs it as soon as WorkManager allows.
     */
    private fun enqueue(inputData: Data, delayMillis: Long, policy: ExistingWorkPolicy) {
        val request = OneTimeWorkRequest.Builder(StreakWidgetWorker::class.java)
            .setInputData(inputData)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, policy, request)
    }

    private companion object {
        const val WORK_NAME = "STREAK_WIDGET_WORKER"
    }
}
