/*
 * Singleton StreakHeader using the et no-streak drawable, a language-level header icon and an et
 * title string.
 */
package app.course.chooser

import com.belriria.student.R

data object CourseChooserHeaderForEnglish : StreakHeader(
    streakRes = R.drawable.header_et_no_streak,
    iconRes = R.drawable.icon_course_chooser_language_level_header,
    titleRes = R.string.chooser_language_level_header_et
)
