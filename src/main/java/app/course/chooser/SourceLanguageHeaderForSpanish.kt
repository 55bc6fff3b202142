/*
 * Singleton StreakHeader: hs streak drawable and title, with the et language-header icon.
 */
package app.course.chooser

import com.belriria.student.R

data object SourceLanguageHeaderForSpanish : StreakHeader(
    streakRes = R.drawable.header_hs_no_streak,
    iconRes = R.drawable.icon_chooser_language_header_et,
    titleRes = R.string.chooser_language_header_hs
)
