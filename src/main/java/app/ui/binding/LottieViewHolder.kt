/*
 * Binds the typing-indicator item and exposes its animation view. It binds no data, so a bind only
 * clears the dirty flag.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.R

/** Binding of item_chatbot_type_3 (the bot is typing): the typing [animation]. */
class LottieViewHolder(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val animation: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.animation)!!

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = true

    override fun executeBindings() {
        // Nothing is bound from data, and clearing the flag is what makes hasPendingBindings
        // report false afterwards.
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
