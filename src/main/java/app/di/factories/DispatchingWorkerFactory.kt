package app.di.factories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import factory.AppWorkerFactory
import javax.inject.Provider

/**
 * The WorkManager worker factory of the app: creates a worker through the [AppWorkerFactory] bound to
 * its class name; other workers fall back to WorkManager's default factory (null).
 */
class DispatchingWorkerFactory(
    private val workerFactories: Map<String, Provider<AppWorkerFactory>>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = workerFactories[workerClassName]?.get()?.createWorker(appContext, workerParameters)
}
