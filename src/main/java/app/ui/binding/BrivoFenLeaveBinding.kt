/*
 * Wires the leave sheet's two buttons to BrivoFenLeaveViewModel and keeps the leave button's
 * enabled state in step with its isLeaveInProgress StateFlow. Setting viewModel marks bit 2 and
 * schedules a rebind. executeBindings then registers the flow in observable slot 0; its emissions
 * reach onFieldChange and set bit 1, so the next pass re-reads the flow. The click listeners are
 * attached once, on the initial pass.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import classroom.leave.BrivoFenLeaveViewModel
import classroom.nav.ClassroomView
import com.belriria.student.R

/**
 * Binding of layout brivo_fen_leave: the bottom sheet that asks whether to leave a classroom. The leave button
 * calls the view model's onYesButtonClicked() and is disabled while leaving is in progress; the cancel button
 * calls onNavigateBack(). The variable sharedViewModel (the classroom screen's) is only kept.
 */
class BrivoFenLeaveBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val leaveButton: Button = root.findViewById<Button>(R.id.leaveButton)!!

    @JvmField
    val cancelButton: Button = root.findViewById<Button>(R.id.cancelButton)!!

    // bit 1: viewModel.isLeaveInProgress, 2: viewModel, 4: sharedViewModel, 8: initial bind
    private var mDirtyFlags = -1L

    /**
     * Reads viewModel when clicked, so swapping the view model needs no new listener, and a click
     * with no view model does nothing.
     */
    private val leaveClickListener = View.OnClickListener { viewModel?.onYesButtonClicked() }
    private val cancelClickListener = View.OnClickListener { viewModel?.onNavigateBack() }

    var viewModel: BrivoFenLeaveViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    var sharedViewModel: ClassroomView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as BrivoFenLeaveViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Slot 0 holds the isLeaveInProgress flow; returning true makes ViewDataBinding request a
        // rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x8L != 0L) {
            leaveButton.setOnClickListener(leaveClickListener)
            cancelButton.setOnClickListener(cancelClickListener)
        }
        // 0xb is the bits 8, 2 and 1: the initial pass, a new view model, or a flow emission.
        if (dirtyFlags and 0xbL != 0L) {
            val flow = viewModel?.isLeaveInProgress
            // Replaces any earlier registration in slot 0, so an old view model's flow stops
            // updating this binding; a null flow just clears the slot.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            // safeUnbox turns null into false, so with no view model or no flow the button stays
            // enabled; a value of true gives isEnabled false.
            leaveButton.isEnabled = !safeUnbox(flow?.value)
        }
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, replacing the -1 start value so that only the initial bit is
        // pending.
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    companion object {
        private const val BR_VIEW_MODEL = 65

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BrivoFenLeaveBinding =
            DataBindingUtil.inflate(inflater, R.layout.brivo_fen_leave, parent, attachToParent)
    }
}
