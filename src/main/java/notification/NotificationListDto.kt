package notification

import com.google.gson.annotations.SerializedName
import dto.NotificationDto

/** The user's notifications (NotificationApi.getNotifications). */
data class NotificationListDto(
    @SerializedName("notifications")
    val notifications: List<NotificationDto>,
)
