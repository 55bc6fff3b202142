/*
 * Shows a classroom's name in the toolbar and passes binding work on to the included overlay.
 * Setting viewModel marks bit 2. executeBindings registers the view model's classroomFlow in
 * observable slot 0 and sets the title from the flow's current value; later emissions come back
 * through onFieldChange as bit 1. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner also act on overlay, so the two behave as one binding.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import classroom.nav.ClassroomView
import com.belriria.student.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

/**
 * Binding of layout classroom_activity: a classroom's screen, its toolbar (titled with the classroom's name from
 * the variable viewModel), the tabs and pager of its assignments, and the included overlay.
 */
class ClassroomActivityBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!

    @JvmField
    val tabLayout: TabLayout = root.findViewById<TabLayout>(R.id.tabLayout)!!

    @JvmField
    val pager: ViewPager2 = root.findViewById<ViewPager2>(R.id.pager)!!

    /**
     * Binds the existing overlay view with the overlay layout id, so no new views are inflated.
     */
    @JvmField
    val overlay: OverlayBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.overlay)!!, R.layout.overlay)

    // bit 1: viewModel.classroomFlow, 2: viewModel, 4: initial bind
    private var mDirtyFlags = -1L

    var viewModel: ClassroomView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    init {
        // Registers overlay as a child binding before the root tag is set and the first rebind is
        // requested.
        setContainedBinding(overlay)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as ClassroomView?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The overlay gets the same owner, so its lifecycle-aware observations follow the same
        // lifecycle.
        overlay.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // 0x7 covers the flow, the view model and the initial pass, so any of them refreshes the
        // title.
        if (dirtyFlags and 0x7L != 0L) {
            val flow = viewModel?.classroomFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            // Null when there is no view model, no flow or no current classroom, which clears the
            // title.
            toolbar.title = flow?.value?.name
        }
        // Runs on every pass, even when none of this binding's bits is set, so overlay changes are
        // applied together with the parent's.
        overlay.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        overlay.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return overlay.hasPendingBindings()
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
    }
}
