/*
 * Binds the level chooser layout to a RendaToViewModel. mapBindings fills a four-slot array that
 * the private constructor reads by index: root, recycler, included loading button and placement
 * test button. executeBindings subscribes to two StateFlows of the view model as local fields 0
 * and 1. Their changes return through onFieldChange, set a dirty bit and drive the button's
 * loading state and the placement button's visibility. Click listeners are installed once, on the
 * full bind, and read the view model when clicked.
 */
package bindings

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.rendato.RendaToViewModel
import app.ui.binding.LoadingButtonBinding
import com.belriria.student.R

/**
 * Binding of layout level_chooser (RendaToFragment): the list of the levels and the [loadingButton] (its text
 * is set by the fragment for the chooser's mode), loading while the view model loads, which continues with the
 * selected level; and the placement test button, shown as the view model says, which starts the placement test.
 */
class LevelChooserBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 2) {

    private var mDirtyFlags = -1L

    @JvmField
    val recyclerView: RecyclerView = bindings[1] as RecyclerView

    @JvmField
    val loadingButton: LoadingButtonBinding = bindings[2] as LoadingButtonBinding

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    private val placementTestButton: Button = bindings[3] as Button

    private val continueClick: () -> Unit = { viewModel?.onContinueButtonClicked() }

    var viewModel: RendaToViewModel? = null
        set(value) {
            field = value
            // Bit 0x2 makes the next executeBindings re-read both flows from the new model and
            // move the subscriptions to them.
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_VIEW_MODEL }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))

    init {
        setContainedBinding(loadingButton)
        // mapBindings found the root by its tag; the tag is cleared before setRootTag stores this
        // binding on the root.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as RendaToViewModel?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        loadingButton.lifecycleOwner = lifecycleOwner
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Maps the registration slot used in executeBindings to its dirty bit: slot 0 is the
        // loading flow, slot 1 the placement test flow.
        val flag = when (localFieldId) {
            0 -> FLAG_LOADING
            1 -> FLAG_SHOW_PLACEMENT_TEST
            else -> return false
        }
        // Only changes with field id 0 mark the bit; returning true lets the base class schedule a
        // rebind.
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or flag }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        loadingButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return loadingButton.hasPendingBindings()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Example: after invalidateAll the flags are 0x4 and all three blocks run. A loading
        // change alone gives 0x1 and runs only this block. A new view model gives 0x2 and runs
        // this block and the next one.
        if (dirtyFlags and (FLAG_LOADING or FLAG_VIEW_MODEL or FLAG_ALL) != 0L) {
            val flow = viewModel?.observeLoading()
            // Moves slot 0 to the new flow, or drops it when the view model is null, so later
            // emissions reach onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            // safeUnbox turns a missing value into false, so with no view model the button is not
            // loading.
            loadingButton.setIsLoading(safeUnbox(flow?.value))
        }
        if (dirtyFlags and (FLAG_SHOW_PLACEMENT_TEST or FLAG_VIEW_MODEL or FLAG_ALL) != 0L) {
            val flow = viewModel?.showPlacementTestButton
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
            placementTestButton.visibility = if (safeUnbox(flow?.value)) View.VISIBLE else View.GONE
        }
        // The listeners look up viewModel on each click, so they need setting only once, not after
        // each view model change.
        if (dirtyFlags and FLAG_ALL != 0L) {
            loadingButton.setOnClick(continueClick)
            placementTestButton.setOnClickListener { viewModel?.onSolvePlacementTestButtonClicked() }
        }
        executeBindingsOn(loadingButton)
    }

    companion object {
        private const val BR_VIEW_MODEL = 65
        private const val FLAG_LOADING = 0x1L
        private const val FLAG_VIEW_MODEL = 0x2L
        private const val FLAG_ALL = 0x4L
        private const val FLAG_SHOW_PLACEMENT_TEST = 0x8L

        /**
         * Declares the loading_button include inside the root (slot 0), bound into slot 2 of the
         * array.
         */
        private val sIncludes = IncludedLayouts(3).apply {
            setIncludes(0, arrayOf("loading_button"), intArrayOf(2), intArrayOf(R.layout.loading_button))
        }

        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.recyclerView, 1)
            put(R.id.placementTestButton, 3)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LevelChooserBinding =
            DataBindingUtil.inflate(inflater, R.layout.level_chooser, parent, attachToParent)
    }
}
