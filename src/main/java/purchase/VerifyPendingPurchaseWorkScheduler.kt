/*
 * Enqueues one verification job that needs a network connection, under a fixed unique name.
 */
package purchase

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belriria.student.worker.verify_pending_purchase.VerifyPendingPurchaseWorker

/** Schedules the verification of a pending purchase ([VerifyPendingPurchaseWorker]) once online. */
class VerifyPendingPurchaseWorkScheduler(private val workManager: WorkManager) {

    fun schedule(data: Data) {
        val request = OneTimeWorkRequest.Builder(VerifyPendingPurchaseWorker::class.java)
            .setInputData(data)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // With KEEP, a request made while work under this name is still pending or running is
        // dropped, together with its input data.
        workManager.enqueueUniqueWork("verify_pending_purchase", ExistingWorkPolicy.KEEP, request)
    }
}
