package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import pronunciation.PronunciationViewModel

/**
 * Binding of layout exercise_text: the text part of an exercise's content (exercise_content includes it). Its
 * variable viewModel is only kept.
 */
class ExerciseTextBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    // bit 0x1: viewModel, 0x2: initial bind
    private var mDirtyFlags = -1L

    internal var viewModel: PronunciationViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(65)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            65 -> viewModel = value as PronunciationViewModel?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
