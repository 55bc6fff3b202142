/*
 * Hand-written data binding for the practice expressions page: it looks up its views by id and
 * binds five included layouts. The includes list drives every lifecycle step, linking them as
 * contained bindings and passing the lifecycle owner on. It also runs their bindings, invalidates
 * them and reports their pending work. The page's own dirty flags are changed only under
 * synchronized(this) and only record that a rebind is due, since executeBindings writes nothing to
 * the page's own views.
 */
package app.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.practice.expressions.PracticeExpressionsView
import com.belriria.student.R

/**
 * Binding of layout fragment_practice_expressions, the practice expressions page: in a scroll view
 * (scrollContainer), the vocabulary strength card, three counter cards, the progress animation and the grid of
 * expression categories (recyclerView). The view model is kept.
 */
class PracticeExpressionsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * requireViewById throws IllegalArgumentException when the id is missing under root, so a
     * layout without any of these views fails at construction.
     */
    @JvmField
    val scrollContainer: NestedScrollView = ViewCompat.requireViewById(root, R.id.scrollContainer)

    @JvmField
    val strengthCard: PracticeStrengthCardBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.strengthCard), R.layout.practice_strength_card)

    /** The same card: the tooltip flow names it strengthLayout. */
    val strengthLayout: PracticeStrengthCardBinding
        get() = strengthCard

    @JvmField
    val firstCounterCard: PracticeCounterCardBinding = counterCard(bindingComponent, root, R.id.firstCounterCard)

    @JvmField
    val secondCounterCard: PracticeCounterCardBinding = counterCard(bindingComponent, root, R.id.secondCounterCard)

    @JvmField
    val thirdCounterCard: PracticeCounterCardBinding = counterCard(bindingComponent, root, R.id.thirdCounterCard)

    @JvmField
    val progressLayout: PracticeProgressLayoutBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.progressLayout), R.layout.practice_progress_layout)

    @JvmField
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recyclerView)

    /** The same grid: the scroll listener and the actions name it categoryItems. */
    val categoryItems: RecyclerView
        get() = recyclerView

    /**
     * All five bindings must already exist here, which holds because property initializers run top
     * to bottom.
     */
    private val includes: List<ViewDataBinding> =
        listOf(strengthCard, firstCounterCard, secondCounterCard, thirdCounterCard, progressLayout)

    private var mViewModel: PracticeExpressionsView? = null

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    /**
     * Runs after every view is found: setRootTag lets DataBindingUtil.getBinding find this binding
     * from root, and invalidateAll queues the first bind.
     */
    init {
        includes.forEach { setContainedBinding(it) }
        setRootTag(root)
        invalidateAll()
    }

    fun getViewModel(): PracticeExpressionsView? = mViewModel

    fun setViewModel(viewModel: PracticeExpressionsView?) {
        mViewModel = viewModel
        // Sets the viewModel bit under the same lock as the other flag changes, then asks for a
        // rebind.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    /**
     * No variable id is accepted, so generic setVariable calls leave the view model unset; it is
     * set only through setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includes.forEach { it.setLifecycleOwner(lifecycleOwner) }
    }

    /**
     * Clears the flags first, then runs each include's pending bindings.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        includes.forEach { executeBindingsOn(it) }
    }

    override fun invalidateAll() {
        // Replaces every bit with the initial-bind bit, which drops a pending viewModel bit.
        synchronized(this) { mDirtyFlags = 0x2L }
        includes.forEach { it.invalidateAll() }
        requestRebind()
    }

    /**
     * Pending while any flag bit is set, for example 0x1 after setViewModel, or while any include
     * has work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return includes.any { it.hasPendingBindings() }
    }

    private companion object {
        /**
         * The three counter cards share the practice_counter_card layout and differ only by the id
         * looked up.
         */
        fun counterCard(bindingComponent: DataBindingComponent?, root: View, id: Int): PracticeCounterCardBinding =
            DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, id), R.layout.practice_counter_card)
    }
}
