/*
 * Wraps the onboarding container layout and gives its fragment the toolbar; the host of the items
 * is looked up by the fragment, not held here. inflate goes through DataBindingUtil with
 * R.layout.onboarding_item_container. The secondary constructor has mapBindings fill two slots,
 * the root and the toolbar. Setting viewModel notifies observers and schedules a rebind, which
 * clears the dirty flags.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.onboarding.OnboardingItemContainerViewModel
import com.belriria.student.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout onboarding_item_container (OnboardingItemContainerFragment): the toolbar above the host of
 * the onboarding items (R.id.onboardingItemHostFragment, which the fragment looks up and gives its graph).
 */
class OnboardingItemContainerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * All bits set at first so the binding counts as pending; invalidateAll then sets it to bit 1.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val toolbar: MaterialToolbar = bindings[1] as MaterialToolbar

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    var viewModel: OnboardingItemContainerViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    /**
     * Two slots: 0 for the root LinearLayout and 1 for the toolbar found by id, with no includes.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        // Clears the layout tag on the root that mapBindings read; setRootTag then marks the root
        // as belonging to this binding.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as OnboardingItemContainerViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        // Resetting the flags makes hasPendingBindings false until the next invalidateAll.
        synchronized(this) { mDirtyFlags = 0L }
    }

    companion object {
        private const val BR_VIEW_MODEL = 65

        /**
         * The toolbar's id maps to slot 1, the index the constructor casts to MaterialToolbar.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.toolbar, 1)
        }

        /**
         * Inflates R.layout.onboarding_item_container through DataBindingUtil; parent, when given,
         * supplies the layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnboardingItemContainerBinding =
            DataBindingUtil.inflate(inflater, R.layout.onboarding_item_container, parent, attachToParent)
    }
}
