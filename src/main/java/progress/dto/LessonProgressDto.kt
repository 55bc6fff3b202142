/*
 * Gson-mapped progress record for one lesson, keyed by id.
 */
package progress.dto

import app.lesson.progress2.CompletionStatus
import com.google.gson.annotations.SerializedName
import expressions.overview.LessonAvailabilityStatus

/**
 * JSON key "completed" fills completionStatus and "status" fills availabilityStatus; stars,
 * subTitle and statusDetails may arrive null.
 */
data class LessonProgressDto(@SerializedName("id") var id: Long,
                             @SerializedName("stars") var stars: Int?,
                             @SerializedName("completed") var completionStatus: CompletionStatus,
                             @SerializedName("status") var availabilityStatus: LessonAvailabilityStatus,
                             @SerializedName("sub_title") var subTitle: String?,
                             @SerializedName("status_details") var statusDetails: LessonStatusDetailsDto?)
