/*
 * Wraps an included image_with_shimmer layout. The secondary constructor collects its four views
 * through mapBindings, and the primary one casts them by slot. It has no variables, so the dirty
 * flags only record whether the first rebind is still pending.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of layout image_with_shimmer: an image with the shimmer shown while it loads
 * (ShimmerImageLoader loads into [image] and runs [shimmerLayout]).
 */
class ImageWithShimmerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val shimmerLayout: ShimmerFrameLayout = bindings[1] as ShimmerFrameLayout

    @JvmField
    val image: ImageView = bindings[2] as ImageView

    @JvmField
    val placeholderIcon: ImageView = bindings[3] as ImageView

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    /**
     * Four slots: slot 0 is the root FrameLayout, and slots 1 to 3 are the views that
     * sViewsWithIds maps by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    init {
        // Clears the tag mapBindings used to find the root, then stores this binding on the root
        // so it can be looked up from the view.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Returns false for every id, since this layout declares no variables.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.shimmerLayout, 1)
            put(R.id.image, 2)
            put(R.id.placeholderIcon, 3)
        }
    }
}
