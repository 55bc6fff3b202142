/*
 * A text field layout included once per credential; the binding exposes its edit text as input and
 * binds no data of its own. The including binding sets the input type, and this one only tracks
 * whether invalidateAll has run since the last executeBindings.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding of layout organization_login_input, a text field that organization_login_fragment includes for
 * each credential: OrganizationLoginFragment reads its [input].
 */
class OrganizationLoginInputBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val input: TextInputEditText = bindings[1] as TextInputEditText

    private val mboundView0: TextInputLayout = bindings[0] as TextInputLayout

    /**
     * Maps two views: the TextInputLayout root at index 0 and the edit text with id input at index
     * 1.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * There are no variables, so every id is refused and no field is observed.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    private companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.input, 1)
        }
    }
}
