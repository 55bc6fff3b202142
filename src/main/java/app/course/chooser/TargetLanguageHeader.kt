/*
 * Singleton StreakHeader built from the choose-course drawable, the target-language icon and the
 * learned-courses title.
 */
package app.course.chooser

import com.belriria.student.R

data object TargetLanguageHeader : StreakHeader(
    streakRes = R.drawable.header_choose_course,
    iconRes = R.drawable.icon_chooser_target_language_header,
    titleRes = R.string.learned_courses
)
