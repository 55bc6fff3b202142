/*
 * Shows a favourite toggle whose icon follows the view model's isFavourite flow and whose clicks
 * go back to the view model. Setting viewModel, or an emission of the registered flow, marks a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock,
 * subscribes to the current model's flow and redraws the icon.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.belriria.student.R
import feature.expression.ExpressionViewModel

/**
 * Binding of layout expression_favourite_view, included in the expression detail (ExpressionDetailBinding): the
 * favourite button of the expression, filled while its view model's isFavourite holds; a click runs
 * onFavouriteButtonClicked(). The variable viewModel is handed on by the expression detail.
 */
class ExpressionFavouriteView private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 1) {

    // bit 1: viewModel.isFavourite, 2: viewModel, 4: initial bind
    private var mDirtyFlags = -1L

    /**
     * Index 0 of the array that mapBindings fills is the root view; index 1 is favouriteButton,
     * placed there by the id table in the companion.
     */
    private val mboundView0: View = bindings[0] as View

    @JvmField
    val favouriteButton: ImageButton = bindings[1] as ImageButton

    var viewModel: ExpressionViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    /**
     * Looks viewModel up at click time, so it is attached once and still reaches a model set
     * later; with no model a click does nothing.
     */
    private val favouriteClickListener = View.OnClickListener { viewModel?.onFavouriteButtonClicked() }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Accepts no variable id, so viewModel can only be set through its property.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Any change reported by the registered flow marks bit 1; returning true lets the base
        // class schedule a rebind.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change arriving while the
            // views are written sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x4L != 0L) {
            favouriteButton.setOnClickListener(favouriteClickListener)
        }
        val flow = viewModel?.isFavourite
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
        // The icon is rewritten on every pass whatever bits are set; with no model or no flow,
        // safeUnbox(null) gives false and the outline icon is shown.
        favouriteButton.setImageResource(if (safeUnbox(flow?.value)) R.drawable.ic_favourite_filled else R.drawable.ic_favourite)
    }

    private companion object {
        val sViewsWithIds = SparseIntArray().apply { put(R.id.favouriteButton, 1) }
    }
}
