package dashboard.lesson.content

import com.google.gson.annotations.SerializedName

/** Where a lesson was started from: the `source` of the lesson analytics events. */
enum class LessonSource {
    @SerializedName("home") HOME,
    @SerializedName("practice") PRACTICE,
    @SerializedName("onboarding") ONBOARDING,
    @SerializedName("classroom") CLASSROOM,
}
