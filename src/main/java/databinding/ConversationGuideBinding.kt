/*
 * Data binding for the conversation guide sheet that exposes its list and wires the close button
 * to the view model. It registers no observable fields, so only the initial bind and a new
 * viewModel mark it dirty.
 */
package databinding

import android.view.View
import android.widget.ImageButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import app.soltatix.SoltaTixViewModel

/**
 * Binding of layout conversation_guide: the conversation guide bottom sheet of a chatbot, the list of its guide items,
 * and its close button, which calls the view model's onCloseButtonClicked().
 */
class ConversationGuideBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    @JvmField
    val closeButton: ImageButton = root.findViewById<ImageButton>(R.id.closeButton)!!

    // bit 1: viewModel, 2: initial bind
    private var mDirtyFlags = -1L

    /**
     * Reads viewModel on each click, so it works for a view model set later and does nothing while
     * viewModel is null.
     */
    private val closeClickListener = View.OnClickListener { viewModel?.onCloseButtonClicked() }

    var viewModel: SoltaTixViewModel? = null
        set(value) {
            field = value
            // Bit 0x1 only requests a rebind; executeBindings does nothing for it, since the
            // listener already reads the new view model.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as SoltaTixViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The listener is attached once, on the initial bind flagged by 0x2.
        if (dirtyFlags and 0x2L != 0L) {
            closeButton.setOnClickListener(closeClickListener)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        const val BR_VIEW_MODEL = 65
    }
}
