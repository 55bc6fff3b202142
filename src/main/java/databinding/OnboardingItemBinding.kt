/*
 * Wraps the onboarding item layout and gives the fragment its list, loading indicator and continue
 * button. inflate goes through DataBindingUtil with R.layout.onboarding_item. The secondary
 * constructor has mapBindings fill four slots: the root and three views found by the ids in
 * sViewsWithIds. Setting viewModel notifies observers and schedules a rebind, and a rebind clears
 * the dirty flags.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.course.chooser.OnboardingItemViewModel
import com.belriria.student.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Binding of layout onboarding_item (OnboardingItemFragment): the chooser list of the step, the loading
 * indicator and the continue button (the fragment fills the list and shows the button).
 */
class OnboardingItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * All bits set at first so the binding counts as pending; invalidateAll then sets it to bit 1.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val recyclerView: RecyclerView = bindings[1] as RecyclerView

    @JvmField
    val progressIndicator: CircularProgressIndicator = bindings[2] as CircularProgressIndicator

    @JvmField
    val continueButton: MaterialButton = bindings[3] as MaterialButton

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    var viewModel: OnboardingItemViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    init {
        // Clears the layout tag on the root that mapBindings read; setRootTag then marks the root
        // as belonging to this binding.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Accepts only the view model id and returns false for any other, so callers can tell whether
     * the variable exists here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as OnboardingItemViewModel?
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

    /**
     * Resetting the flags makes hasPendingBindings false until the next invalidateAll.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    companion object {
        private const val BR_VIEW_MODEL = 65

        /**
         * Slot numbers must match the indexes the constructor casts: 1 is the list, 2 the
         * indicator and 3 the button; slot 0 is the root.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.recyclerView, 1)
            put(R.id.progressIndicator, 2)
            put(R.id.continueButton, 3)
        }

        /**
         * Inflates R.layout.onboarding_item through DataBindingUtil; parent, when given, supplies
         * the layout params, and the view is added to it only if attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnboardingItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.onboarding_item, parent, attachToParent)
    }
}
