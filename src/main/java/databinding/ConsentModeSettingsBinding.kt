/*
 * Data binding for the consent settings sheet that hooks the save button to the view model and
 * keeps the button's enabled state in step with the view model's isLoading flow. Setting
 * viewModel, an emission of that flow and the initial bind each set a dirty bit, and
 * executeBindings reads and clears the bits under the lock before it touches any view.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import consent.settings.ConsentModeSettingsViewModel

/**
 * Binding of layout consent_mode_settings: the consent settings bottom sheet, the list of its settings and the
 * save button, which calls the view model's onSaveButtonClicked() and is disabled while the view model is loading.
 */
class ConsentModeSettingsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    @JvmField
    val saveButton: Button = root.findViewById<Button>(R.id.saveButton)!!

    // bit 1: viewModel.isLoading, 2: viewModel, 4: initial bind
    private var mDirtyFlags = -1L

    /**
     * Reads viewModel at click time, so it is attached once and a click with no view model does
     * nothing.
     */
    private val saveClickListener = View.OnClickListener { viewModel?.onSaveButtonClicked() }

    var viewModel: ConsentModeSettingsViewModel? = null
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
            viewModel = value as ConsentModeSettingsViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Slot 0 is the isLoading registration made in executeBindings; its emissions mark bit 0x1
        // so the next pass re-reads the value.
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
        if (dirtyFlags and 0x4L != 0L) {
            saveButton.setOnClickListener(saveClickListener)
        }
        // Any of the three bits re-registers slot 0 on the current view model's flow, replacing
        // the old registration, and sets the button. For example, isLoading true gives enabled
        // false; with no view model safeUnbox(null) is false and the button stays enabled.
        if (dirtyFlags and 0x7L != 0L) {
            val flow = viewModel?.isLoading
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            saveButton.isEnabled = !safeUnbox(flow?.value)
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
