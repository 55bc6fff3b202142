/*
 * Binds a layout with no variables and no views referenced here: the single dirty bit set by
 * invalidateAll is cleared by the next pass, after which nothing is pending.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Binding of layout get_audio: the settings activity's screen. No views used by code, no variables. */
class GetAudioBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Refuses every variable id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // With nothing to write, clearing the bit is the whole pass.
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
