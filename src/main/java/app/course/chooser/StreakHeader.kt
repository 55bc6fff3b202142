package app.course.chooser

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The header at the top of a chooser step (layout streak_header): its header image ([streakRes], drawn behind
 * the title), its icon ([iconRes], the dot), and its text ([titleRes], with the optional string resource
 * [titleArg] resolved and passed as its format argument).
 */
abstract class StreakHeader(
    val streakRes: Int,
    val iconRes: Int,
    val titleRes: Int,
    val titleArg: Int? = null
) : ChooserItem {
    @DrawableRes
    fun titleBackgroundRes(): Int = streakRes

    @DrawableRes
    fun dotBackgroundRes(): Int = iconRes

    @StringRes
    fun subtitleRes(): Int = titleRes

    @StringRes
    fun subtitleArgRes(): Int? = titleArg
}
