/*
 * Binds the pro details layout by finding its toolbar, card and action button by id instead of
 * through mapBindings, and wraps the button's view in a LoadingButtonBinding. The binding keeps a
 * viewModel variable; setting it marks bit 1, notifies observers and schedules a rebind. Each
 * rebind clears the flags and runs the button binding's pending work. The lifecycle owner and
 * invalidation are passed on to the button binding.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.dashboard.prodetails.ProDetailsViewModel
import app.ui.binding.LoadingButtonBinding
import com.belriria.student.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout pro_details: the toolbar, the PRO card and the action button (its text, style and click
 * are set by the fragment). Its variable viewModel is only kept.
 */
class LessonMenuModule(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /** The card included in the layout; only its root view is used. */
    class ProCard(@JvmField val root: View)

    /**
     * The !! makes construction fail with a NullPointerException when the layout lacks the id,
     * rather than leaving a null view.
     */
    @JvmField
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!

    @JvmField
    val proCard: ProCard = ProCard(root.findViewById<View>(R.id.proCard)!!)

    /**
     * Binds the already inflated button view as R.layout.loading_button; a null result also fails
     * here through !!.
     */
    @JvmField
    val actionButton: LoadingButtonBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.actionButton)!!, R.layout.loading_button)!!

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    var viewModel: ProDetailsViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    /**
     * Runs after the property initializers above it, so the value of 0x2 from invalidateAll
     * replaces the initial -1 and is not overwritten by it.
     */
    init {
        setContainedBinding(actionButton)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as ProDetailsViewModel?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        actionButton.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // The button binding's work runs now, in the same pass, rather than on its own schedule.
        actionButton.executePendingBindings()
    }

    override fun invalidateAll() {
        // Sets only the initial-bind bit, which is enough for hasPendingBindings to report work.
        synchronized(this) { mDirtyFlags = 0x2L }
        actionButton.invalidateAll()
        requestRebind()
    }

    /**
     * Reports work if either this binding or the button binding has any.
     */
    override fun hasPendingBindings(): Boolean =
        synchronized(this) { mDirtyFlags != 0L } || actionButton.hasPendingBindings()

    private companion object {
        const val BR_VIEW_MODEL = 65
    }
}
