/*
 * Holds the flash card pager screen's views and wires the next button to the view model.
 * setViewModel stores the model, marks bit 1, notifies observers of the variable and asks for a
 * rebind. executeBindings attaches the next button's listener when the initial-bind bit is set,
 * since the listener looks the model up at click time.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModel

/**
 * Binding of layout fragment_flash_cards_pager: the pager of flash cards, the action button (the fragment handles
 * its clicks) and the next button, which calls the view model's onNextButtonClicked().
 */
class FlashCardsPagerBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val pager: ViewPager2 = root.findViewById<ViewPager2>(R.id.pager)!!

    @JvmField
    val actionButton: Button = root.findViewById<Button>(R.id.actionButton)!!

    @JvmField
    val nextButton: Button = root.findViewById<Button>(R.id.nextButton)!!

    // bit 1: viewModel, 2: initial bind
    private var mDirtyFlags = -1L

    private var mViewModel: FlashCardsPagerViewModel? = null

    /**
     * With no model a click does nothing.
     */
    private val nextClickListener = View.OnClickListener { mViewModel?.onNextButtonClicked() }

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getViewModel(): FlashCardsPagerViewModel? = mViewModel

    fun setViewModel(viewModel: FlashCardsPagerViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        // Uses the same id that setVariable checks, so observers of the variable see each new
        // model.
        notifyPropertyChanged(BR_VIEW_MODEL)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other id returns false and leaves the model unchanged.
        if (variableId == BR_VIEW_MODEL) {
            setViewModel(value as FlashCardsPagerViewModel?)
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
        // Bit 1 from setViewModel needs no view work, so a new model only clears the bits.
        if (dirtyFlags and 0x2L != 0L) {
            nextButton.setOnClickListener(nextClickListener)
        }
    }

    override fun invalidateAll() {
        // Replaces every bit with the initial-bind bit, so the next pass attaches the listener
        // again.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        /**
         * One constant for both setVariable and notifyPropertyChanged.
         */
        const val BR_VIEW_MODEL = 65
    }
}
