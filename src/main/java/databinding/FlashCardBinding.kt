package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ExpressionDetailViewBinding
import com.belriria.student.R
import com.google.android.material.card.MaterialCardView
import flashcard.FlashCardView

/**
 * Binding of layout fragment_flash_card: a flash card page, the card (cardView) with its two sides (included
 * flash_card_layout) and the machine translation notice. Its variable viewModel is only kept: the fragment hands
 * it to the card's sides.
 */
class FlashCardBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val cardView: MaterialCardView = root.findViewById<MaterialCardView>(R.id.cardView)!!

    @JvmField
    val machineTranslationContainer: ConstraintLayout = root.findViewById<ConstraintLayout>(R.id.machineTranslationContainer)!!

    @JvmField
    val cardLayout: FlashCardLayoutBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.cardLayout)!!, R.layout.flash_card_layout)

    /** The front of the card, where the flash card screen loads the image and aligns its like tooltip. */
    val flashCardContent: ExpressionDetailViewBinding
        get() = cardLayout.frontLayout

    // bit 0x1: viewModel, 0x2: initial bind
    private var mDirtyFlags = -1L

    private var mViewModel: FlashCardView? = null

    fun getViewModel(): FlashCardView? = mViewModel

    fun setViewModel(viewModel: FlashCardView?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(65)
        requestRebind()
    }

    init {
        setContainedBinding(cardLayout)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            65 -> setViewModel(value as FlashCardView?)
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        cardLayout.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        cardLayout.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        cardLayout.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return cardLayout.hasPendingBindings()
    }
}
