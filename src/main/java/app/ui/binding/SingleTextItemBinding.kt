/*
 * Binds a lesson header item to a single TextView. setItem stores the item, sets bit 1 and
 * requests a rebind. executeBindings then sets the text from the item's string resource and picks
 * one of two top margins. Bit 2 marks a full invalidation.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import dashboard.lesson.content.LessonContentItem

class SingleTextItemBinding : SingleTextItemBindingBase {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }

    private var mDirtyFlags: Long = -1L

    /**
     * The layout maps one view, and slot 0 goes straight to the base class as the text view.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : super(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0] as TextView
    ) {
        this.textView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Every variable id is taken as the header item.
     */
    override fun setVariable(variableId: Int, v: Any?): Boolean {
        setItem(v as LessonContentItem.HeaderItem?)
        return true
    }

    override fun setItem(value: LessonContentItem.HeaderItem?) {
        this.item = value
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
        var item = this.item
        // A null item yields resource 0 and no larger margin. The block below turns that into
        // cleared text and the normal top margin.
        val itemTextRes = if (0L != mDirtyFlags and 3L && item != null) item.textRes else 0
        val itemIsWithLargerTopMargin =
            0L != mDirtyFlags and 3L && item != null && item.isWithLargerTopMargin
        if (0L != mDirtyFlags and 3L) {
            // Passing 0 to setText would fail the resource lookup, so 0 clears the text instead.
            if (itemTextRes != 0) this.textView.setText(itemTextRes) else this.textView.text = null
            // The text view's layout params must be MarginLayoutParams, or the cast fails. Setting
            // the params back makes the new margin take effect on the next layout.
            val layoutParams = this.textView.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.topMargin =
                this.textView.getResources().getDimensionPixelSize(if (itemIsWithLargerTopMargin) 2131165410 else 2131165409)
            this.textView.setLayoutParams(layoutParams)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Replacing the mask with bit 2 satisfies the 3L tests, so the next pass redraws the text and
     * the margin.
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
