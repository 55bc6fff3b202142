/*
 * Singleton StreakHeader: hu streak drawable and title, with the et language-header icon.
 */
package app.course.chooser

import com.belriria.student.R

data object SourceLanguageHeaderForHungarian : StreakHeader(
    streakRes = R.drawable.header_hu_no_streak,
    iconRes = R.drawable.icon_chooser_language_header_et,
    titleRes = R.string.chooser_language_header_hu
)
