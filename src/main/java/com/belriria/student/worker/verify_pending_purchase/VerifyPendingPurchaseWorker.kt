/*
 * Checks pending purchases in the background and stores the resulting user. For a trial user, it
 * also logs a trial-start event and flags the trial in the analytics settings. Any exception is
 * recorded and ends the work as failed.
 */
package com.belriria.student.worker.verify_pending_purchase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import analytics.AnalyticsEvent
import analytics.DataStore
import app.billing.ProductRepository
import app.crashlytics.ExceptionRecorder
import dagger.Lazy
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import factory.AppWorkerFactory
import kotlinx.coroutines.flow.first

class VerifyPendingPurchaseWorker(
    appContext: Context,
    params: WorkerParameters,
    private val productRepository: ProductRepository,
    private val userRepository: UserRepository,
    private val crashlytics: ExceptionRecorder,
    private val analytics: DataStore,
    private val appSettingsRepository: AppSettingsRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            // Only the first value emitted by the verification flow is used. A null value leaves
            // everything unchanged but still counts as success.
            val user = productRepository
                .verifyPendingPurchases()
                .first()

            user?.let {
                userRepository.saveUser(user)
                if (user.hasTrialPeriod) {
                    analytics.insert(AnalyticsEvent.TrialStarted)
                    // Only the inTrialPeriod flag inside analyticsProperties is replaced. The
                    // other settings are copied over unchanged.
                    appSettingsRepository.updateSettings { it.copy(analyticsProperties = it.analyticsProperties.copy(inTrialPeriod = true)) }
                }
            }

            Result.success()
        } catch (e: Exception) {
            crashlytics.recordException(e, null)
            // Returning failure rather than retry means WorkManager does not rerun this request
            // after an error.
            Result.failure()
        }
    }

    /**
     * The three Lazy dependencies are resolved through get() only when a worker is created, not
     * when the factory is built.
     */
    class VerifyPendingPurchaseWorkerFactory(
        private val productRepository: Lazy<ProductRepository>,
        private val userRepository: Lazy<UserRepository>,
        private val crashlytics: Lazy<ExceptionRecorder>,
        private val analytics: DataStore,
        private val appSettingsRepository: AppSettingsRepository,
    ) : AppWorkerFactory {

        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            VerifyPendingPurchaseWorker(
                appContext = appContext,
                params = params,
                productRepository = productRepository.get(),
                userRepository = userRepository.get(),
                crashlytics = crashlytics.get(),
                analytics = analytics,
                appSettingsRepository = appSettingsRepository,
            )
    }
}
