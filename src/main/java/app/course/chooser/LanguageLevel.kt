package app.course.chooser

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belriria.student.R

/**
 * A level of the language learned (the [level] number of the learning path's levels) that the user can start at
 * or be placed on, with its icon and the title and subtitle it has in the level choosers.
 */
enum class LanguageLevel(
    override val level: Int,
    @DrawableRes override val iconRes: Int?,
    @StringRes override val titleRes: Int?,
    @StringRes override val subtitleRes: Int?,
) : LevelResource {
    LEVEL_0(0, R.drawable.ic_language_level_0, R.string.language_level_0_title, R.string.language_level_0_subtitle),
    LEVEL_2(2, R.drawable.ic_language_level_2, R.string.language_level_2_title, R.string.language_level_2_subtitle),
    LEVEL_4(4, R.drawable.ic_language_level_4, R.string.language_level_4_title, R.string.language_level_4_subtitle),
    LEVEL_6(6, R.drawable.ic_language_level_6, R.string.language_level_6_title, R.string.language_level_6_subtitle),
    LEVEL_7(7, R.drawable.ic_language_level_7, R.string.language_level_7_title, R.string.language_level_7_subtitle),
    LEVEL_9(9, R.drawable.ic_language_level_9, R.string.language_level_9_title, R.string.language_level_9_subtitle),
    ;

    companion object {

        /** The level with the number [level], or null if there is none. */
        fun fromLevel(level: Int): LanguageLevel? = entries.firstOrNull { it.level == level }

        /** Same as [fromLevel]. */
        operator fun get(level: Int): LanguageLevel? = fromLevel(level)
    }
}
