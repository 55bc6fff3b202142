/*
 * Renders a lesson table item into a GridLayout inside a horizontal scroll view. setTable stores
 * the item and requests a rebind. executeBindings clears the grid, sets a background chosen by
 * lesson appearance, sizes the grid from the rows, and inflates one TableCellBinding per cell,
 * giving each its cell, its appearance and its row and column spans. Every pass rebuilds all cell
 * views from scratch, so the work grows with the number of cells.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import app.chatbot.emptystate.LessonAppearance
import com.belriria.student.model.learning.lesson.Table
import dashboard.lesson.content.LessonContentItem

class TableBinding : TableBindingBase {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }

    private var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds)
    )

    /**
     * Slot 0 is the root scroll view and slot 1 is the grid.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent,
        view,
        bindings[1] as GridLayout,
        bindings[0] as HorizontalScrollView
    ) {
        this.tableGrid.tag = null
        this.scrollView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Every variable id is taken as the table item, and a value of another type fails the cast.
     */
    override fun setVariable(variableId: Int, v: Any?): Boolean {
        setTable(v as LessonContentItem.LessonTableItem?)
        return true
    }

    override fun setTable(value: LessonContentItem.LessonTableItem?) {
        this.table = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(33)
        requestRebind()
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var table = this.table
        var lessonAppearance: LessonAppearance? = null
        var tableCells: Table? = null
        if (0L != mDirtyFlags and 0x3L && table != null) {
            tableCells = table.table
            lessonAppearance = table.appearance
        }
        // A null item, table or appearance skips this whole block, leaving the grid's previous
        // children and background in place.
        if (0L != mDirtyFlags and 0x3L && tableCells != null && lessonAppearance != null) {
            val gridLayout = tableGrid
            val tableData = tableCells!!
            val appearance = lessonAppearance!!
            // Clearing first stops a rebind from stacking new cell views on top of the old ones.
            gridLayout.removeAllViews()
            gridLayout.setBackground(ContextCompat.getDrawable(
                gridLayout.context,
                when (appearance) {
                    LessonAppearance.LESSON_CONTENT -> 2131232088
                    LessonAppearance.GRAMMAR_HELPER -> 2131232087
                    else -> throw NoWhenBranchMatchedException()
                }
            ))
            val tableCellsRows = tableData.rows
            // An empty row list leaves the grid cleared but keeps its earlier row and column
            // counts.
            if (tableCellsRows.isNotEmpty()) {
                // The column count is the summed span of the first row's cells
                var nextColumnPointer = 0
                var tableCellsFirstRow = tableCellsRows.get(0)
                var tableCellsFirstRowIterator = tableCellsFirstRow.iterator()
                while (tableCellsFirstRowIterator.hasNext()) {
                    var tableCellsFirstRowNextIterator = tableCellsFirstRowIterator.next()
                    var tableCellsFirstRowNextIteratorNullableColSpan = tableCellsFirstRowNextIterator.colSpan
                    // A missing colSpan counts as 1. For example, a first row with spans null, 2
                    // and null gives 1 + 2 + 1 = 4 columns.
                    nextColumnPointer += if (tableCellsFirstRowNextIteratorNullableColSpan != null) tableCellsFirstRowNextIteratorNullableColSpan else 1
                }
                // The row count is the plain number of rows. Row spans are not added in.
                gridLayout.rowCount = tableCellsRows.size
                gridLayout.columnCount = nextColumnPointer
                // One cell view per cell of all rows
                val forView = tableCellsRows.flatten().iterator()
                while (forView.hasNext()) {
                    var forCell = forView.next()
                    // Each cell gets a fresh binding inflated without a parent, so it has no grid
                    // layout params until it is added below.
                    var tableCellForView = ViewDataBinding.inflateInternal<TableCellBinding>(
                        LayoutInflater.from(gridLayout.context),
                        R.layout.table_cell,
                        null,
                        false,
                        DataBindingUtil.getDefaultComponent()
                    )
                    val forViewRoot = tableCellForView.root
                    tableCellForView.setCell(forCell)
                    tableCellForView.setAppearance(appearance)
                    gridLayout.addView(forViewRoot)
                    // addView without params gives the child the grid's default
                    // GridLayout.LayoutParams. These are then edited to carry the spans.
                    var layoutParams = forViewRoot.getLayoutParams() as GridLayout.LayoutParams
                    val forCellColSpan = forCell.colSpan
                    val colSpanWithDefault = if (forCellColSpan != null) forCellColSpan else 1
                    val forCellRowSpan = forCell.rowSpan
                    val rowSpanWithDefault = if (forCellRowSpan != null) forCellRowSpan else 1
                    // Int.MIN_VALUE is GridLayout.UNDEFINED, so the grid fixes only each cell's
                    // span and puts the cell in the next free position, in row order. A null span
                    // counts as 1.
                    layoutParams.columnSpec =
                            GridLayout.spec(Int.MIN_VALUE, colSpanWithDefault)
                    layoutParams.rowSpec = GridLayout.spec(Int.MIN_VALUE, rowSpanWithDefault)
                    layoutParams.setGravity(119)
                    forViewRoot.setLayoutParams(layoutParams)
                    forViewRoot.requestLayout()
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Replacing the mask with bit 2 satisfies the 0x3 tests, so the next pass rebuilds the whole
     * grid.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
