/*
 * Chooser row for a numeric language level, with a String title and subtitle. A placeholder
 * constructor creates a loading row, and copyWithTitle later fills in the display text while
 * keeping state and progress.
 */
package app.course.chooser

import app.learning.progress.Progress
import com.belriria.student.R

data class LanguageLevelItem(
    override val state: ItemState,
    override val title: String,
    override val subTitle: String?,
    override val isLoading: Boolean,
    override val showEdit: Boolean,
    val level: Int,
    val iconRes: Int,
    val progress: Progress?
): Resource<String>(
    state = state,
    title = title,
    iconRes = iconRes,
    progress = progress,
    isLoading = isLoading,
    showEdit = showEdit
) {

    /**
     * Placeholder row: empty texts, isLoading true, showEdit false, the generic target-language
     * icon and no progress.
     */
    constructor(state: ItemState, level: Int): this(
        state = state,
        title = "",
        subTitle = "",
        isLoading = true,
        showEdit = false,
        level = level,
        iconRes = R.drawable.icon_chooser_target_language,
        progress = null
    )

    /**
     * The title falls back to displayLevel when displayName is null; for example, displayLevel
     * "B1" with a null displayName gives title and subtitle "B1".
     */
    fun copyWithTitle(level: Int, displayLevel: String, displayName: String?, isSyncing: Boolean, iconRes: Int) =
        copyWithTitle(title = displayName ?: displayLevel, subTitle = displayLevel, isLoading = isSyncing, level = level, iconRes = iconRes)

    /**
     * Always sets showEdit true.
     */
    fun copyWithTitle(title: String, subTitle: String?, isLoading: Boolean, level: Int, iconRes: Int) =
        LanguageLevelItem(
            state = state,
            title = title,
            subTitle = subTitle,
            isLoading = isLoading,
            showEdit = true,
            level = level,
            iconRes = iconRes,
            progress = progress
        )

}
