/*
 * Binds a LanguageLevel item, a title and an icon resource onto an icon view, a label and a title
 * text. Each setter stores its value, sets its own bit in mDirtyFlags, notifies observers and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, and updates only
 * the views whose bits are set. The all-ones start value, and the 0x8 bit that invalidateAll
 * writes, make every view update on the next pass.
 */
package app.ui.binding

import adapters.TextBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.imageview.ShapeableImageView
import app.course.chooser.LanguageLevel

class IconTextBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : IconTextBase(
    bindingComponent,
    root,
    os[5] as View,
    os[1] as ShapeableImageView,
    os[2] as TextView,
    os[3] as TextView
) {
    /**
     * Bits are 0x1 iconRes, 0x2 title, 0x4 item and 0x8 full rebind. Starting at -1 sets every
     * bit, so the first executeBindings updates all three views even before any setter runs.
     */
    private var mDirtyFlags: Long = -1L

    private val rootLayout: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    )

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray

        init {

            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362435, 4)
            sViewsWithIds.put(2131362070, 5)
        }
    }

    init {
        this.iconView.tag = null
        this.labelView.tag = null
        this.rootLayout = os[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.titleView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * No variable ids are accepted through the generic path, so values only arrive through the
     * typed setters below.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    override fun setIconRes(@Nullable iconRes: Int?) {
        this.iconRes = iconRes
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun setTitle(@Nullable title: String?) {
        this.title = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setItem(@Nullable item: LanguageLevel?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing them in, because 0x8 alone is enough: every mask
            // in executeBindings includes it.
            mDirtyFlags = 0x8L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of having them wiped.
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val iconRes: Int? = this.iconRes
        val title = this.title
        val item = this.item
        // Example: after only setTitle, flags is 0x2, and 0x2 masked with 0x9 or with 0xc gives 0,
        // so the icon and label are left untouched and only the title rebinds. A null iconRes
        // unboxes to 0, which clears the label text.
        val iconResFlags = flags and 0x9L
        val labelRes = if (iconResFlags != 0L) ViewDataBinding.safeUnbox(iconRes) else 0
        val titleFlags = flags and 0xaL
        if (flags and 0xcL != 0L) {
            // Falls back to a default icon when the item has none
            val itemIconRes = item?.iconRes
            this.iconView.setImageResource(itemIconRes ?: 2131232099)
        }
        if (iconResFlags != 0L) {
            if (labelRes != 0) this.labelView.setText(labelRes) else this.labelView.text = null
        }
        if (titleFlags != 0L) {
            TextBindingAdapters.setText(this.titleView, title)
        }
    }
}
