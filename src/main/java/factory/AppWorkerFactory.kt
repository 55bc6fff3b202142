package factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Creates one kind of worker with its injected dependencies; the app's WorkManager factory dispatches to it. */
interface AppWorkerFactory {
    fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker
}
