package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/**
 * Binding of layout classroom_join_actions: a button of the classroom join sheet with a text (holding a link)
 * under it; the fragment sets the click and the linkified text. No variables.
 */
class ClassroomJoinActionsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val button: Button = root.findViewById<Button>(R.id.button)!!

    @JvmField
    val linkText: TextView = root.findViewById<TextView>(R.id.linkText)!!

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
