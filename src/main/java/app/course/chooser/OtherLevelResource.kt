package app.course.chooser

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A module of a special course (see [SpecialCourse]), chosen in place of a level of a general course. */
data class OtherLevelResource(
    override val level: Int,
    @DrawableRes override val iconRes: Int,
    @StringRes override val titleRes: Int,
    @StringRes override val subtitleRes: Int?,
) : LevelResource
