/*
 * Registers a new push token with the device registrar in the background, taking the token from
 * the work input and requiring a stored auth token first. The nested factory gives each worker the
 * shared registrar and settings repository. doWork fails when the token or auth is missing,
 * succeeds once registration completes, and asks for a retry on any thrown exception.
 */
package com.belriria.student.worker.device_register

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.device.DeviceRegistrar
import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import factory.AppWorkerFactory

class DeviceRegisterWorker(
    appContext: Context,
    params: WorkerParameters,
    private val deviceRepository: DeviceRegistrar,
    private val appSettingsRepository: AppSettingsRepository
): CoroutineWorker(appContext, params) {

    class DeviceRegisterWorkerFactory(
        private val appSettingsRepository: AppSettingsRepository,
        private val deviceRepository: DeviceRegistrar
    ): AppWorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker = DeviceRegisterWorker(
            appContext,
            params,
            deviceRepository = deviceRepository,
            appSettingsRepository = appSettingsRepository
        )
    }

    override suspend fun doWork(): Result {
        val newToken = inputData.getString("new_push_token")
        if (newToken.isNullOrBlank()) return Result.failure()

        val token = appSettingsRepository.getAuthToken().first()
        if (token.isNullOrBlank()) return Result.failure()
        return try {
            // last() waits for the registration flow to complete. An empty flow throws here too,
            // so it also ends in retry.
            deviceRepository.registerDevice(newToken).last()
            Result.success()
        }
        catch (ex: Exception) {
            return Result.retry()
        }
    }
}
