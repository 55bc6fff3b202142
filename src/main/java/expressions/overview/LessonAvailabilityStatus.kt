package expressions.overview

import com.google.gson.annotations.SerializedName

/** Whether a lesson (or the grammar helper) can be opened, or is locked for users without PRO: the `status` the server sends. */
enum class LessonAvailabilityStatus {
    @SerializedName("available") AVAILABLE,
    @SerializedName("locked") LOCKED,
}
