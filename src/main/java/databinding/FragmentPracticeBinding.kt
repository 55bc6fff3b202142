/*
 * Holds the practice screen's tabs, pager and included overlay, and keeps a PracticeView view
 * model that no expression reads. All binding work belongs to the overlay: this class forwards the
 * lifecycle owner, invalidation, execution and pending checks to it. Its own two bits only mark a
 * changed view model (0x1) or the first bind (0x2).
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.OverlayBinding
import com.belriria.student.R
import com.google.android.material.tabs.TabLayout
import practice.flow.PracticeView

/**
 * Binding of layout fragment_practice: the practice screen, its tabs (in tabLayoutContainer), its pager and the
 * included overlay. Its variable viewModel is only kept.
 */
class FragmentPracticeBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tabLayoutContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.tabLayoutContainer)!!

    @JvmField
    val tabLayout: TabLayout = root.findViewById<TabLayout>(R.id.tabLayout)!!

    @JvmField
    val pager: ViewPager2 = root.findViewById<ViewPager2>(R.id.pager)!!

    @JvmField
    val overlay: OverlayBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.overlay)!!, R.layout.overlay)

    // bit 0x1: viewModel, 0x2: initial bind
    private var mDirtyFlags = -1L

    var viewModel: PracticeView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(65)
            requestRebind()
        }

    init {
        // Marking the overlay as contained routes its rebind requests through this binding.
        // invalidateAll then sets bit 0x2 and invalidates the overlay too.
        setContainedBinding(overlay)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Only id 65 is accepted. Any other id returns false, so the caller knows the variable does
     * not belong here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            65 -> viewModel = value as PracticeView?
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        overlay.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        overlay.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        overlay.invalidateAll()
        requestRebind()
    }

    /**
     * True while a bit is still set here or the overlay has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return overlay.hasPendingBindings()
    }
}
