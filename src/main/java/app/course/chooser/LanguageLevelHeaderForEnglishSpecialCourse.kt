/*
 * Same streak drawable as LanguageLevelHeaderForEnglish, but with special-course icon and title
 * resources.
 */
package app.course.chooser

import com.belriria.student.R

data object LanguageLevelHeaderForEnglishSpecialCourse : StreakHeader(
    streakRes = R.drawable.header_et_no_streak,
    iconRes = R.drawable.icon_language_level_special_course_header,
    titleRes = R.string.language_level_chooser_header_title_special_et
)
