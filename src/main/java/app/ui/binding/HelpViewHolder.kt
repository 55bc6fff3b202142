/*
 * Holds a help suggestion row's label and the chatbot controller handed in through setVariable. No
 * view is written to here, so the label's text and any click wiring are set outside this binding.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController
import com.belriria.student.feature.dashboard.learning.chatbot.HelpListItem

/** Binding of item_chatbot_help (a help suggestion): the [helpLabel] with the suggested message; [controller] is told of its click. */
class HelpViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val helpLabel: TextView = root.findViewById<TextView>(R.id.helpLabel)!!

    var controller: ChatbotController? = null

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The variable id is ignored and the value's type decides. A ChatbotController is stored, and
     * a HelpListItem or null is accepted and dropped. Anything else returns false, which reports
     * the variable as unknown.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is ChatbotController -> controller = value
            is HelpListItem, null -> Unit
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
