/*
 * Binds one table cell to a single text view, showing the cell's text as HTML and styling the view
 * from the lesson appearance. The cell setter sets bit 0x1, the appearance setter bit 0x2 and
 * invalidateAll bit 0x4. executeBindings updates the text for a new cell and the styling for a new
 * appearance, and does both after a full rebind.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.chatbot.emptystate.LessonAppearance
import app.streak.ui2.setHtmlText
import com.belriria.student.R
import com.belriria.student.custom_view.table.TableCellTextView
import com.belriria.student.model.learning.lesson.TableCell

class TableCellBinding(
    bindingComponent: DataBindingComponent?,
    root: View
) : TableCellBindingBase(
    bindingComponent,
    root,
    mapBindings(
        bindingComponent,
        root,
        1,
        sIncludes,
        sViewsWithIds
    )[0] as TableCellTextView
) {
    private var dirtyFlags = -1L
    /**
     * Id 1 routes to setAppearance and id 33 to setCell. Any other id returns false without
     * storing anything.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> setAppearance(variable as LessonAppearance?)
            33 -> setCell(variable as TableCell?)
            else -> return false
        }
        return true
    }

    /**
     * Sets bit 0x2, which only the styling step (mask 6) reads.
     */
    override fun setAppearance(appearance: LessonAppearance?) {
        this.appearance = appearance
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Sets bit 0x1, which only the text step (mask 5) reads.
     */
    override fun setCell(cell: TableCell?) {
        this.cell = cell
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Pending work exists exactly when any of the three flag bits is still set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Replaces the flags with 0x4, which is in both masks, so the next pass redraws text and
     * styling.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so field changes are always ignored.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * The flags are copied and cleared under the lock, so a setter that runs during this pass sets
     * its bit for the next pass.
     */
    protected override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val cell = this.cell
        val appearance = this.appearance
        // Bit 0x1 marks a new cell, bit 0x2 a new appearance, bit 0x4 a full rebind.
        val cellChanged = flags and 5L != 0L
        // With no cell, the text passed on is null instead of the earlier cell's text.
        val text: String? = if (cellChanged && cell != null) cell.text else null
        if (cellChanged) {
            cellText.setHtmlText(text)
        }
        if (flags and 6L != 0L) {
            val context = cellText.getContext()
            // A null appearance is styled the same as LESSON_CONTENT. Example: after invalidateAll
            // with no appearance set, flags 0x4 and 6 is nonzero, so the day background and day
            // text colour are applied.
            val drawableId: Int = when (appearance) {
                LessonAppearance.GRAMMAR_HELPER -> R.drawable.bg_table_cell_default_dark
                LessonAppearance.LESSON_CONTENT, null -> R.drawable.bg_table_cell_default_day
            }
            cellText.setBackground(ContextCompat.getDrawable(context, drawableId))
            val context2 = cellText.getContext()
            val colorId: Int = when (appearance) {
                LessonAppearance.GRAMMAR_HELPER -> R.color.quiz_text_color_primary_dark
                LessonAppearance.LESSON_CONTENT, null -> R.color.text_color_primary_day_1
            }
            cellText.setTextColor(ContextCompat.getColor(context2, colorId))
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    /**
     * Clears the view's tag now that mapBindings has found the view, tags the root and schedules
     * the first full bind.
     */
    init {
        cellText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
