/*
 * Binds the institutional login screen to its view model. The primary button's enabled state
 * follows the view model's isPrimaryButtonEnabled flow, and both buttons forward clicks to the
 * view model. Setting viewModel, a flow emission and invalidateAll each set their own dirty bit,
 * and executeBindings reads the bits to redo only the parts they affect. The description and the
 * button texts are left to the fragment.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.belriria.student.R
import com.google.android.material.button.MaterialButton
import institutional.login.InstitutionalLoginViewModel

/**
 * Binding of layout institutional_login (InstitutionalLoginFragment): the description of the current login
 * step and its primary and secondary buttons (their texts are set by the fragment).
 */
class InstitutionalLoginBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 1) {

    private var mDirtyFlags = -1L

    @JvmField
    val description: TextView = bindings[1] as TextView

    @JvmField
    val primaryButton: MaterialButton = bindings[2] as MaterialButton

    @JvmField
    val secondaryButton: MaterialButton = bindings[3] as MaterialButton

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Both listeners read viewModel when clicked, so a view model set later is used without new
     * listeners; with none set, a click does nothing.
     */
    private val mCallback1 = View.OnClickListener { viewModel?.onPrimaryButtonClicked() }

    private val mCallback2 = View.OnClickListener { viewModel?.onSecondaryButtonClicked() }

    var viewModel: InstitutionalLoginViewModel? = null
        set(value) {
            field = value
            // Marks only the flow part dirty, so the next rebind registers the new view model's
            // flow and re-reads its value.
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_VIEW_MODEL }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as InstitutionalLoginViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the flow registered in executeBindings; returning true makes the base
        // class request a rebind for the new value.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_PRIMARY_BUTTON_ENABLED }
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Example: after invalidateAll the flags are 0x4, which meets this mask, so the flow is
        // registered and both listeners are set. A later emission gives 0x1, which redoes only
        // this block.
        val enabledFlags = FLAG_PRIMARY_BUTTON_ENABLED or FLAG_VIEW_MODEL or FLAG_ALL
        if (dirtyFlags and enabledFlags != 0L) {
            val flow = viewModel?.isPrimaryButtonEnabled
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            // A missing view model or a null value unboxes to false, which leaves the button
            // disabled.
            primaryButton.isEnabled = safeUnbox(flow?.value)
        }
        if (dirtyFlags and FLAG_ALL != 0L) {
            primaryButton.setOnClickListener(mCallback1)
            secondaryButton.setOnClickListener(mCallback2)
        }
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
        const val FLAG_PRIMARY_BUTTON_ENABLED = 0x1L
        const val FLAG_VIEW_MODEL = 0x2L
        const val FLAG_ALL = 0x4L

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.description, 1)
            put(R.id.primaryButton, 2)
            put(R.id.secondaryButton, 3)
        }
    }
}
