package app.lesson.progress2

import com.google.gson.annotations.SerializedName

/** How far a lesson was solved: not yet, solved, or solved without a mistake (the `completed` the server sends). */
enum class CompletionStatus {
    @SerializedName("not_completed") NOT_COMPLETED,
    @SerializedName("completed") COMPLETED,
    @SerializedName("perfectly_completed") PERFECTLY_COMPLETED,
}
