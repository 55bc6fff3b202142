/*
 * Binds the offboarding dialog's title, description, two button labels and the buttons' enabled
 * state to five StateFlows of a CyroDexViewModel, and sends the button clicks to that model.
 * Setting viewModel, or an emission from one of the flows, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings clears the bits under the lock and reruns the blocks whose masks
 * match, re-registering each flow under its own local field id.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.belriria.student.R
import cyrodex.CyroDexViewModel

/**
 * Binding of layout dkt_offboarding: the offboarding dialog of an institutional user; the variable viewModel gives
 * its title, description and button labels, enables the buttons, and receives the buttons' clicks
 * (onPrimaryButtonClick() / onSecondaryButtonClick()).
 */
class CyroDexBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 5) {

    @JvmField
    val titleText: TextView = root.findViewById<TextView>(R.id.titleText)!!

    @JvmField
    val descriptionText: TextView = root.findViewById<TextView>(R.id.descriptionText)!!

    @JvmField
    val primaryButton: Button = root.findViewById<Button>(R.id.primaryButton)!!

    @JvmField
    val secondaryButton: Button = root.findViewById<Button>(R.id.secondaryButton)!!

    // bits 1..0x10: viewModel.title, description, primaryButtonLabel, secondaryButtonLabel, observeButtonsEnabled();
    // 0x20: viewModel, 0x40: initial bind
    private var mDirtyFlags = -1L

    /**
     * These listeners read the viewModel property when a button is clicked, so they follow a new
     * model without being set again; with no model a click does nothing.
     */
    private val primaryClickListener = View.OnClickListener { viewModel?.onPrimaryButtonClick() }
    private val secondaryClickListener = View.OnClickListener { viewModel?.onSecondaryButtonClick() }

    var viewModel: CyroDexViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as CyroDexViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Flow ids 0 to 4 become bits 1 shl id; for example, id 4 (observeButtonsEnabled) gives
        // 0x10, which the 0x70 block matches. Returning true makes the base class request a
        // rebind.
        if (fieldId != 0 || localFieldId !in 0..4) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        // The listeners are set only on the initial bind (0x40), because they need no rebinding
        // when the model changes.
        if (dirtyFlags and 0x40L != 0L) {
            primaryButton.setOnClickListener(primaryClickListener)
            secondaryButton.setOnClickListener(secondaryClickListener)
        }
        // The mask 0x61 is the initial bind, viewModel and the title flow's bit. The three label
        // blocks below repeat this with 0x2, 0x4 and 0x8. A null model or flow clears the text.
        if (dirtyFlags and 0x61L != 0L) {
            val flow = viewModel?.title
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            titleText.text = flow?.value
        }
        if (dirtyFlags and 0x62L != 0L) {
            val flow = viewModel?.description
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
            descriptionText.text = flow?.value
        }
        if (dirtyFlags and 0x64L != 0L) {
            val flow = viewModel?.primaryButtonLabel
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow)
            primaryButton.text = flow?.value
        }
        if (dirtyFlags and 0x68L != 0L) {
            val flow = viewModel?.secondaryButtonLabel
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flow)
            secondaryButton.text = flow?.value
        }
        if (dirtyFlags and 0x70L != 0L) {
            // Both buttons share one enabled value; a null value or a missing model gives false
            // and disables both.
            val flow = viewModel?.observeButtonsEnabled()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flow)
            val enabled = safeUnbox(flow?.value)
            primaryButton.isEnabled = enabled
            secondaryButton.isEnabled = enabled
        }
    }

    override fun invalidateAll() {
        // Replacing the bits with 0x40, which is in every mask, makes the next pass run all blocks
        // and set the listeners.
        synchronized(this) { mDirtyFlags = 0x40L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        const val BR_VIEW_MODEL = 65
    }
}
