/*
 * Models five skill categories, each tied to a fixed icon, a title colour, a ring chart background
 * colour and a numeric id, with only the localized title supplied by the caller. The resources and
 * id come from each subclass's super-constructor call, so they never vary between instances of one
 * subclass. Because each subclass is a data class whose only constructor property is
 * titleLocalized, generated equality compares just the class and that title: Vocabulary("A")
 * equals Vocabulary("A") but not Vocabulary("B").
 */
package app.lesson.progress

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.model.LongIdentified
import com.belriria.student.R

/**
 * titleLocalized is open so each data subclass can override it with its own constructor property,
 * which it also passes up here.
 */
sealed class SkillCategory(
    @DrawableRes val iconDrawableRes: Int,
    @ColorRes val titleColorRes: Int,
    @ColorRes val backgroundColorRes: Int,
    override val id: Long,
    open val titleLocalized: String,
) : LongIdentified {

    /**
     * Ids run from 0 to 4 across the five subclasses, each distinct, so the id alone identifies
     * the category whatever its title.
     */
    data class Vocabulary(override val titleLocalized: String) : SkillCategory(
        iconDrawableRes = R.drawable.ic_cards,
        titleColorRes = R.color.textOrange,
        backgroundColorRes = R.color.background_ring_chart_vocabulary,
        id = 0L,
        titleLocalized = titleLocalized
    )

    data class Speaking(override val titleLocalized: String) : SkillCategory(
        iconDrawableRes = R.drawable.ic_speaking,
        titleColorRes = R.color.textPurple,
        backgroundColorRes = R.color.background_ring_chart_speaking,
        id = 1L,
        titleLocalized = titleLocalized,
    )

    data class Listening(override val titleLocalized: String) : SkillCategory(
        iconDrawableRes = R.drawable.ic_listening,
        titleColorRes = R.color.textGrass,
        backgroundColorRes = R.color.background_ring_chart_listening,
        id = 2L,
        titleLocalized = titleLocalized,
    )

    data class Writing(override val titleLocalized: String) : SkillCategory(
        iconDrawableRes = R.drawable.ic_pencil,
        titleColorRes = R.color.textRose,
        backgroundColorRes = R.color.background_ring_chart_writing,
        id = 3L,
        titleLocalized = titleLocalized,
    )

    data class Reading(override val titleLocalized: String) : SkillCategory(
        iconDrawableRes = R.drawable.ic_reading,
        titleColorRes = R.color.textSky,
        backgroundColorRes = R.color.background_ring_chart_reading,
        id = 4L,
        titleLocalized = titleLocalized,
    )

}
