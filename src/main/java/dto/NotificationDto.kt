package dto

import com.google.gson.annotations.SerializedName
import store.dto.SalesInfoDto

/** A notification of the user as the server sends it: its [type] is NotificationType.type, button ids are AppAction ids. */
data class NotificationDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("buttons")
    val buttons: List<NotificationButtonDto>?,
    @SerializedName("sales_info")
    val salesInfo: SalesInfoDto?,
    @SerializedName("analytic")
    val analytic: NotificationAnalyticDto?,
) {
    data class NotificationButtonDto(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String?,
    )

    data class NotificationAnalyticDto(
        @SerializedName("value")
        val value: String?,
    )
}
