/*
 * Shows the expression of a PronunciationViewModel's expression StateFlow in one text view.
 * Setting viewModel sets bit 0x1, an emission of the flow sets 0x4 through onFieldChange, and
 * invalidateAll sets 0x2. If any of these bits is set, executeBindings clears them, re-registers
 * the flow and writes the expression from its value.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.belriria.student.R
import pronunciation.PronunciationViewModel

/**
 * Binding of layout exercise_text: the text part of an exercise's content (exercise_content includes it): the
 * expression of its variable viewModel.
 */
class ExerciseTextBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    private val expressionText: TextView = root.findViewById<TextView>(R.id.expressionText)!!

    // bit 0x1: viewModel, 0x2: initial bind, 0x4: viewModel.expression
    private var mDirtyFlags = -1L

    internal var viewModel: PronunciationViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            // 65 is the same viewModel id that the other bindings here name BR_VIEW_MODEL.
            notifyPropertyChanged(65)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // A value that is not a PronunciationViewModel fails the cast with ClassCastException;
            // any other id returns false.
            65 -> viewModel = value as PronunciationViewModel?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // expression is the only registered flow (local field id 0); its emissions set bit 0x4.
        if (localFieldId != 0 || fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The mask 0x7 covers all three bits, so a new model, an emission and the initial bind all
        // rerun this block.
        if (dirtyFlags and 0x7L != 0L) {
            val flow = viewModel?.expression
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            // A null model, flow or value sets the text to null, which leaves the view empty.
            expressionText.text = flow?.value?.expression
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
