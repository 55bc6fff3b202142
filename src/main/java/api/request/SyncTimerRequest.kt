/*
 * Gson body sending the Long millisecond duration as burned_time, plus an init_new_session flag.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SyncTimerRequest(
    @SerializedName("burned_time")
    val lessonSolutionDurationMillis: Long,
    @SerializedName("init_new_session")
    val initNewSession: Boolean
)
