/*
 * Shows one StateFlow of a SyriFenView model, correctedMessage, in a text view and sends the close
 * button's clicks to that model. Setting viewModel sets bit 0x2, an emission of the flow sets bit
 * 0x1 through onFieldChange, and invalidateAll sets 0x4. executeBindings clears the bits and
 * reruns the text block when any of them is set.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.syrifen.SyriFenView
import com.belriria.student.R

/**
 * Binding of layout fragment_fill_the_gap: the language correction bottom sheet of a chatbot message; the variable
 * viewModel gives the corrected message, and its close button calls onCloseButtonClicked().
 */
class DalsaLixModule(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val closeButton: ImageButton = root.findViewById<ImageButton>(R.id.closeButton)!!

    @JvmField
    val textView: TextView = root.findViewById<TextView>(R.id.textView)!!

    // bit 1: viewModel.correctedMessage, 2: viewModel, 4: initial bind
    private var mDirtyFlags = -1L

    /**
     * The listener reads the viewModel property at click time, so it follows a new model; with no
     * model a click does nothing.
     */
    private val closeClickListener = View.OnClickListener { viewModel?.onCloseButtonClicked() }

    var viewModel: SyriFenView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as SyriFenView?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // correctedMessage is the only registered flow (local field id 0), so any other id or a
        // non-zero field id is rejected.
        if (fieldId != 0 || localFieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x4L != 0L) {
            // The listener is set only on the initial bind, because it needs no rebinding when the
            // model changes.
            closeButton.setOnClickListener(closeClickListener)
        }
        if (dirtyFlags and 0x7L != 0L) {
            val flow = viewModel?.correctedMessage
            // The flow is re-registered under id 0 on each run; a null model drops the
            // registration and clears the text.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            textView.text = flow?.value
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        const val BR_VIEW_MODEL = 65
    }
}
