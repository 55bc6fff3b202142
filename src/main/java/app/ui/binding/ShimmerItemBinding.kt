/*
 * Shows or hides a placeholder card's badge from a nullable flag. setShowBadge stores the flag and
 * marks bit 1, invalidateAll marks bit 2, and executeBindings applies the visibility when either
 * bit is set.
 */
package app.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/** Binding of layout item_selectable_shimmer: a shimmering placeholder card whose badge shows when showBadge is true. */
class ShimmerItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val badge: View = ViewCompat.requireViewById(root, R.id.badge)

    private var mShowBadge: Boolean? = null

    // bit 1: showBadge, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getShowBadge(): Boolean? = mShowBadge

    fun setShowBadge(showBadge: Boolean?) {
        mShowBadge = showBadge
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    /**
     * Ids passed here are ignored, so showBadge is set only through setShowBadge.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x3L != 0L) {
            // safeUnbox turns null into false. On the first bind with no flag, flags 0x2 pass the
            // 0x3 mask and the badge is GONE; after setShowBadge(true), flags 0x1 make it VISIBLE.
            badge.visibility = if (ViewDataBinding.safeUnbox(mShowBadge)) View.VISIBLE else View.GONE
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
