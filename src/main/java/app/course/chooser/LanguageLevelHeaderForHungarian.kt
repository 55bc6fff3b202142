/*
 * Hungarian-variant header: hu no-streak drawable, shared language-level icon and hu title
 * resource.
 */
package app.course.chooser

import com.belriria.student.R

data object LanguageLevelHeaderForHungarian : StreakHeader(
    streakRes = R.drawable.header_hu_no_streak,
    iconRes = R.drawable.icon_language_level_header,
    titleRes = R.string.language_level_chooser_header_title_hu
)
