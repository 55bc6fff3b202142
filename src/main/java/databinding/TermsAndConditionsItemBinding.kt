/*
 * Wraps one terms item layout and gives the fragment its title and button to set and listen to;
 * the binding takes no variables and sets no view itself. mapBindings fills three slots: the root
 * and the two views found by the ids in sViewsWithIds. A rebind only clears the dirty flags.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout terms_and_conditions_item, an item that fragment_terms_and_conditions includes for each of
 * its clauses and actions: TermsAndConditionsFragment sets its [title] and listens to its [button].
 */
class TermsAndConditionsItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val title: TextView = bindings[1] as TextView

    @JvmField
    val button: MaterialButton = bindings[2] as MaterialButton

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    init {
        // Clears the layout tag on the root that mapBindings read; setRootTag then marks the root
        // as belonging to this binding.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Refuses every variable id; callers set the views directly.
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
        /**
         * Slot 1 is the title and slot 2 the button, matching the casts above; slot 0 is the root.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.title, 1)
            put(R.id.button, 2)
        }
    }
}
