/*
 * Lists notifications, optionally narrowed by scope, and marks one notification as read by its id.
 */
package api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import notification.NotificationListDto

interface NotificationApi {
    /**
     * When scope is null, Retrofit leaves the scopes parameter out of the URL.
     */
    @GET("2/notifications/list")
    suspend fun getNotifications(
        @Query("scopes") scope: String?
    ): NotificationListDto

    @POST("2/notifications/{notificationId}/read")
    suspend fun markNotificationRead(
        @Path("notificationId") notificationId: Long
    ): Any
}
