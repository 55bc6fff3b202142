/*
 * StreakHeader that passes selectedCourseNameRes as titleArg alongside a special-course title; its
 * other resources are fixed.
 */
package app.course.chooser

import com.belriria.student.R

data class SourceLanguageHeaderForEnglishSpecialCourse(
    val selectedCourseNameRes: Int
) : StreakHeader(
    streakRes = R.drawable.header_et_no_streak,
    iconRes = R.drawable.icon_chooser_language_header_et,
    titleRes = R.string.chooser_language_header_special_et,
    titleArg = selectedCourseNameRes
)
