/*
 * Holds the optional lesson id from JSON key "lesson_id", null by default.
 */
package progress.dto

import com.google.gson.annotations.SerializedName

data class OnboardingLessonInfoDto(@SerializedName("lesson_id") val lessonId: Long? = null)
