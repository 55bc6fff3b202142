/*
 * Builds a Resource<Int> chooser row from a Language or a Course. An explicit titleRes or iconRes
 * wins; otherwise the title comes from the language name, then the course name, and the icon is
 * chosen by state. When no source yields a value, construction throws IllegalArgumentException.
 */
package app.course.chooser

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.learning.progress.Progress
import com.belriria.student.model.core.Course
import com.belriria.student.model.core.Language

data class LanguageChooserItem(
    override val state: ItemState,
    val progress: Progress? = null,
    override val showEdit: Boolean = false,
    override val isLoading: Boolean = false,
    override val subTitle: Int? = null,
    val language: Language? = null,
    val course: Course? = null,
    @DrawableRes private val iconRes: Int? = null,
    @StringRes private val titleRes: Int? = null
) : Resource<Int>(
    state = state,
    title = titleRes ?: language?.nameResId ?: course?.courseRes?.nameResId ?: throw IllegalArgumentException("Field language or course must be not null!"),
    iconRes = iconRes ?: when (state) {
        /**
         * SELECTED with a language uses selectedIconRes; otherwise the course's selected icon is
         * used, which is null if course is absent.
         */
        ItemState.SELECTED -> if (language != null) language.selectedIconRes else course?.courseRes?.selectedIconResId
        /**
         * DISABLED prefers disabledIconRes, then defaultIconRes; a course only offers its default
         * icon.
         */
        ItemState.DISABLED -> if (language != null) language.disabledIconRes ?: language.defaultIconRes else course?.courseRes?.defaultIconResId
        else -> language?.defaultIconRes ?: course?.courseRes?.defaultIconResId
    } ?: throw IllegalArgumentException("Field language or course must be not null!"),
    subTitle = subTitle,
    progress = progress,
    isLoading = isLoading,
    showEdit = showEdit
) {

    // Maps isSynced to isLoading; title and icon are then derived from targetLanguage.
    constructor(now: ItemState, isSynced: Boolean, targetLanguage: com.belriria.student.model.core.TargetLanguage) :
        this(state = now, isLoading = isSynced, language = targetLanguage)

    // Always sets showEdit true; a null iconRes or titleRes reverts to the derived values.
    fun copyWithIcons(isLoading: Boolean, @DrawableRes iconRes: Int?, @StringRes titleRes: Int?) =
        LanguageChooserItem(
            state = state,
            progress = progress,
            showEdit = true,
            isLoading = isLoading,
            subTitle = subTitle,
            language = language,
            course = course,
            titleRes = titleRes,
            iconRes = iconRes
        )
}
