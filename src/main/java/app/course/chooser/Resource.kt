package app.course.chooser

import androidx.annotation.DrawableRes
import app.learning.progress.Progress

/**
 * An item of a chooser list (language, course, level, placement test): its [state], its [title] and [subTitle]
 * (string resource ids or resolved strings), the icon and the learning progress it shows, whether it is still
 * loading and whether it shows the edit button.
 * The icon and the progress are kept private: the items declare their own `iconRes` and `progress`.
 */
abstract class Resource<T>(
    open val state: ItemState,
    open val title: T,
    @DrawableRes private val iconRes: Int,
    open val subTitle: T? = null,
    private val progress: Progress? = null,
    open val isLoading: Boolean,
    open val showEdit: Boolean,
) : ChooserItem {
    /** The icon the item shows. */
    @DrawableRes
    fun icon(): Int = iconRes
}
