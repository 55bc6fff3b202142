/*
 * Shows and runs the loading shimmer while isLoading is true, and hides and stops it otherwise.
 * setIsLoading marks bit 0x1 and invalidateAll marks bit 0x2, and either one makes the rebind
 * apply the current value.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of layout item_lesson_shimmer (included by the lesson card): the shimmer shown, and run,
 * while the card is loading.
 */
class LessonShimmerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    /**
     * Null counts as not loading, so before anything is set the first bind hides the shimmer.
     */
    private var isLoading: Boolean? = null

    private val mboundView0: ShimmerFrameLayout = bindings[0] as ShimmerFrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    fun getIsLoading(): Boolean? = isLoading

    fun setIsLoading(isLoading: Boolean?) {
        this.isLoading = isLoading
        synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_IS_LOADING }
        notifyPropertyChanged(BR_IS_LOADING)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // 31 is the isLoading id, the same value LoadingButtonBinding uses for its own isLoading.
        if (variableId == BR_IS_LOADING) {
            setIsLoading(value as Boolean?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        // Replaces pending bits with 0x2 alone, which the rebind treats like a changed isLoading.
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Reading and clearing the flags under one lock keeps a setIsLoading call made during the
        // rebind pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and (FLAG_IS_LOADING or FLAG_ALL) != 0L) {
            val loading = safeUnbox(isLoading)
            // GONE takes the shimmer out of the layout, and stopping it as well halts the
            // animation of the hidden view.
            mboundView0.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) mboundView0.startShimmer() else mboundView0.stopShimmer()
        }
    }

    private companion object {
        const val BR_IS_LOADING = 31
        const val FLAG_IS_LOADING = 0x1L
        const val FLAG_ALL = 0x2L
    }
}
