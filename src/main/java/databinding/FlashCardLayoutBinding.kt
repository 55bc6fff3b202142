/*
 * Wraps the two included card sides so the card's owner can treat them as one binding: the
 * lifecycle owner, invalidation and pending-binding checks all fan out to the front and the back.
 * With no variables, it keeps only a dirty flag for the initial bind, and the sides do their own
 * binding.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ExpressionDetailViewBinding
import com.belriria.student.R

/**
 * Binding of layout flash_card_layout: the two sides of a flash card, each an included flash_card
 * (ExpressionDetailViewBinding). No variables of its own.
 */
class FlashCardLayoutBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val frontLayout: ExpressionDetailViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.frontLayout)!!, R.layout.flash_card)

    @JvmField
    val backLayout: ExpressionDetailViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.backLayout)!!, R.layout.flash_card)

    // bit 0x1: initial bind
    private var mDirtyFlags = -1L

    /**
     * Marks both sides as contained here, so a rebind that either side requests is routed through
     * this binding, whose executeBindings then runs both.
     */
    init {
        setContainedBinding(frontLayout)
        setContainedBinding(backLayout)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Returns false for every id, since the layout declares no variables.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        frontLayout.setLifecycleOwner(lifecycleOwner)
        backLayout.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        frontLayout.executePendingBindings()
        backLayout.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        frontLayout.invalidateAll()
        backLayout.invalidateAll()
        requestRebind()
    }

    /**
     * True while the initial bind is still pending here or either side still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return frontLayout.hasPendingBindings() ||
            backLayout.hasPendingBindings()
    }
}
