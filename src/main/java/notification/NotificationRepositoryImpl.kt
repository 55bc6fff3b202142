/*
 * Loads notifications from the API and maps each DTO to a domain Notification, dropping any with
 * an unknown type and simple types missing buttons, title or description. Each dropped
 * notification and each unregistered button action is sent to the exception recorder with a null
 * second argument. getNotifications checks the type first, then the simple-notification fields,
 * then reports button actions, then maps. Buttons with unknown actions are removed during mapping,
 * since they were reported one step earlier. Both methods build cold flows, so the API is called
 * only on collection, and each emits once.
 */
package notification

import action.AppAction
import action.DismissalScope
import action.NotificationType
import api.NotificationApi
import app.billing.sales.toSalesInfo
import app.crashlytics.ExceptionRecorder
import com.belriria.student.model.notification.Notification
import com.belriria.student.model.notification.NotificationAnalytic
import com.belriria.student.model.notification.NotificationButton
import com.belriria.student.network.error.MissingNotificationButtonsError
import com.belriria.student.network.error.MissingNotificationDescriptionError
import com.belriria.student.network.error.MissingNotificationTitleError
import com.belriria.student.network.error.UnknownNotificationButtonActionError
import com.belriria.student.network.error.UnknownNotificationTypeError
import dto.NotificationDto
import kotlinx.coroutines.flow.flow

class NotificationRepositoryImpl(
    private val notificationApi: NotificationApi,
    private val crashlytics: ExceptionRecorder,
) : NotificationRepository {

    override fun getNotifications(filter: DismissalScope) = flow {
        // An API failure propagates to the collector and nothing is emitted.
        val dto = notificationApi.getNotifications(filter.scope)
        val notifications = dto.notifications
            .filter {
                it.isKnownType()
            }
            .filter {
                it.validateSimpleNotification()
            }
            .onEach {
                it.reportUnknownButtonActions()
            }
            .map { notification ->
                notification.run {
                    // Falls back to UNKNOWN, though the earlier filter already required a matching
                    // known type.
                    val notificationType = NotificationType.entries.firstOrNull {
                        it.type == type
                    } ?: NotificationType.UNKNOWN
                    val mappedSalesInfo = salesInfo?.toSalesInfo()
                    // Non-simple types may have null buttons, which map to an empty list. The DTO
                    // description becomes the button url.
                    val buttons = buttons.orEmpty().map { button ->
                        NotificationButton(
                            action = AppAction.entries.firstOrNull {
                                it.id == button.id
                            } ?: AppAction.UNKNOWN,
                            label = button.title,
                            url = button.description,
                        )
                    }.filter {
                        it.action != AppAction.UNKNOWN
                    }
                    // A missing analytic gives a null notificationAnalytic rather than an empty
                    // one.
                    val mappedAnalytic = analytic?.run {
                        NotificationAnalytic(
                            mainLabel = value,
                        )
                    }
                    Notification(
                        id = id,
                        type = notificationType,
                        message = description,
                        title = title,
                        buttons = buttons,
                        salesInfo = mappedSalesInfo,
                        notificationAnalytic = mappedAnalytic,
                    )
                }
            }

        emit(notifications)
    }

    /**
     * Emits Unit only after markNotificationRead returns; if the call throws, the collector gets
     * the exception and no value.
     */
    override fun readNotification(notificationId: Long) = flow {
        notificationApi.markNotificationRead(notificationId)
        emit(Unit)
    }

    private fun NotificationDto.isKnownType(): Boolean {
        // UNKNOWN is excluded, so a DTO whose type string equals UNKNOWN's type still counts as
        // unknown and is reported.
        val knownNotificationTypes = NotificationType.entries.filter {
            it != NotificationType.UNKNOWN
        }
        val isKnown =  knownNotificationTypes.any {
            it.type == type
        }
        if (isKnown.not()) {
            crashlytics.recordException(
                UnknownNotificationTypeError(
                    type = type,
                    notificationId = id,
                ),
                null,
            )
        }
        return isKnown
    }

    // Simple notifications need buttons, a title and a description.
    private fun NotificationDto.validateSimpleNotification(): Boolean {
      // A type matching no entry gives null, and null == true is false, so unmatched types skip
      // these checks and pass.
      val simpleNoticeType = NotificationType.entries.firstOrNull {
          it.type == type
      }?.isSimpleNotification() == true

        // Checks stop at the first missing field, so a notification lacking both buttons and title
        // records only the buttons error.
        return if (simpleNoticeType) {
            // Null and empty button lists both count as missing.
            if (buttons.orEmpty().isEmpty()) {
                crashlytics.recordException(
                    MissingNotificationButtonsError(
                        notificationType = type,
                        notificationId = id,
                    ),
                    null,
                )
                return false
            }
            if (title == null) {
                crashlytics.recordException(
                    MissingNotificationTitleError(
                        notificationType = type,
                        notificationId = id,
                    ),
                    null,
                )
                return false
            }
            if (description == null) {
                crashlytics.recordException(
                    MissingNotificationDescriptionError(
                        notificationType = type,
                        notificationId = id,
                    ),
                    null,
                )
                return false
            }
            true
        } else {
            true
        }
    }

    private fun NotificationDto.reportUnknownButtonActions() {
        // Null buttons report nothing. Each unregistered id is reported once per button, so a
        // repeated id is reported more than once.
        buttons?.map { button ->
            button.id
        }?.forEach { id ->
            val registeredButtonActions = AppAction.entries.filter {
                it != AppAction.UNKNOWN
            }
            val isActionRegistered = registeredButtonActions.any {
                it.id == id
            }
            if (isActionRegistered.not()) {
                crashlytics.recordException(
                    UnknownNotificationButtonActionError(
                        action = id,
                        notificationId = this.id,
                    ),
                    null,
                )
            }
        }
    }
}
