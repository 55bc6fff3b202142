/*
 * Firebase messaging service that receives push messages and token refreshes. Each incoming
 * message's data map is turned into a Notification and handed to the injected handler. A refreshed
 * token is sent to the device registrar on the injected scope, but only while an auth token is
 * stored. A failed registration schedules retry work carrying the token, and a success cancels
 * that work. The scope is cancelled when the service is destroyed.
 */
package com.belriria.student.push

import action.NotificationType
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belriria.student.model.notification.Notification
import dagger.android.AndroidInjection
import app.device.DeviceRegistrar
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.push.NotificationHandler
import app.settings.AppSettingsRepositoryImpl
import work.DeviceRegisterWorkSchedulerImpl

class PushNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationPresenter: NotificationHandler

    @Inject
    lateinit var serviceScope: kotlinx.coroutines.CoroutineScope

    @Inject
    lateinit var appSettingsRepository: AppSettingsRepositoryImpl

    @Inject
    lateinit var deviceRegisterWorkScheduler: DeviceRegisterWorkSchedulerImpl

    @Inject
    lateinit var deviceRepository: DeviceRegistrar

    override fun onCreate() {
        // Injection runs before super.onCreate so every lateinit field is set before any callback
        // can use it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine in the scope, which stops any registration still running when
        // the service goes away.
        serviceScope.cancel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A missing id becomes 0, a missing message becomes an empty string, and the header may
        // stay null. For example, notification_type "3" picks the entry whose type is 3, or
        // UNKNOWN when no entry matches.
        val id = remoteMessage.data["notification_id"]?.toLong() ?: 0
        val header = remoteMessage.data["subject"]
        val message = remoteMessage.data["message"] ?: ""
        val type =
            NotificationType.entries.find { it.type == remoteMessage.data["notification_type"]?.toInt() }
                ?: NotificationType.UNKNOWN

        pushNotificationPresenter.postNotification(
            Notification(id, type, message, header, listOf())
        )
    }

    override fun onNewToken(newToken: String) {
        serviceScope.launch {
            // Only register the device when an auth token is stored
            if (!appSettingsRepository.getAuthToken().first().isNullOrBlank()) {
                deviceRepository.registerDevice(newToken)
                    .catch {
                        // Registration failed: hand the new token to the scheduled retry work
                        val data = workDataOf("new_push_token" to newToken)
                        deviceRegisterWorkScheduler.scheduleDeviceRegistration(data)
                    }
                    .collect {
                        deviceRegisterWorkScheduler.cancel()
                    }
            }
        }
    }
}
