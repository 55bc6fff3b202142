/*
 * Fills the title and subtitle of the level list's non-card rows from a LevelItem. setVariable
 * stores the item and schedules a rebind, and executeBindings maps each item type to a pair of
 * texts. The views are looked up as nullable, so a row layout without a title, subtitle or
 * illustration just has that step skipped.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.chatbot.emptystate.LevelItem
import com.belriria.student.R

/**
 * Binding of the level content list's rows other than the lesson card (level_content_list_item_header,
 * _lesson_group, _next_level, _level_dropdown, _empty_view, _load_item): shows the bound [LevelItem]'s texts
 * (and the empty state's illustration) in the row's title/subtitle views.
 */
class LevelContentListItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    var item: LevelItem? = null
        private set

    private val title: TextView? = root.findViewById(R.id.title)

    private val subtitle: TextView? = root.findViewById(R.id.subtitle)

    private val illustration: ImageView? = root.findViewById(R.id.illustration)

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any variable id is taken as the item; 33 is the id that ItemClassroomMenuBinding names
        // BR.item.
        item = value as LevelItem?
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(33)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        // The flags are cleared but not checked, so every rebind recomputes all texts from the
        // current item.
        synchronized(this) { mDirtyFlags = 0L }
        // A ConversationGroupItem has no subtitle, and a dropdown row shows the level and its
        // display name. An empty state reads its strings from resources, and its title only when a
        // resource id is given. Unknown types and null give two nulls, which hides both views.
        val texts: Pair<String?, String?> = when (val item = item) {
            is LevelItem.HeaderItem -> item.title to item.subTitle
            is LevelItem.LessonGroupItem -> item.title to item.subTitle
            is LevelItem.ConversationGroupItem -> item.title to null
            is LevelItem.NextLevelItem -> item.title to item.subTitle
            is LevelItem.LevelDropdownItem -> item.levelNameDetails.displayLevel to item.levelNameDetails.displayName
            is LevelItem.EmptyItem -> item.content.getTitleResId()?.let { root.context.getString(it) } to
                root.context.getString(item.content.getDescResId())
            else -> null to null
        }
        title?.text = texts.first
        // Blank counts as absent, so an empty or whitespace-only text hides the view just as null
        // does.
        title?.visibility = if (texts.first.isNullOrBlank()) View.GONE else View.VISIBLE
        subtitle?.text = texts.second
        subtitle?.visibility = if (texts.second.isNullOrBlank()) View.GONE else View.VISIBLE
        (item as? LevelItem.EmptyItem)?.let { illustration?.setImageResource(it.content.getIllustrationResId()) }
        (item as? LevelItem.NextLevelItem)?.let { root.alpha = if (it.isLocked) 0.5f else 1f }
    }
}
