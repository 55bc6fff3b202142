package work

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belriria.student.worker.device_register.DeviceRegisterWorker

/**
 * Schedules the retry of a failed device registration ([DeviceRegisterWorker], input "new_push_token")
 * once online, as one unique work; [cancel] drops it when a registration went through.
 */
class DeviceRegisterWorkSchedulerImpl(private val workManager: WorkManager) {

    fun scheduleDeviceRegistration(data: Data) {
        val request = OneTimeWorkRequest.Builder(DeviceRegisterWorker::class.java)
            .setInputData(data)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    fun cancel() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    private companion object {
        const val WORK_NAME = "device_register"
    }
}
