/*
 * Singleton StreakHeader combining the et no-streak drawable, the shared level icon and the et
 * level title.
 */
package app.course.chooser

import com.belriria.student.R

data object LanguageLevelHeaderForEnglish : StreakHeader(
    streakRes = R.drawable.header_et_no_streak,
    iconRes = R.drawable.icon_language_level_header,
    titleRes = R.string.language_level_chooser_header_title_et
)
