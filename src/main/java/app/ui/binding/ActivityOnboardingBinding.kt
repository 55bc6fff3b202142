/*
 * A data binding for the onboarding activity layout that exposes only the fragment container
 * holding its navigation graph. With no variables, the dirty flag just records whether a rebind is
 * pending, and executeBindings clears it.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.belriria.student.R

/**
 * Binding of layout activity_onboarding: the onboarding activity's screen, the host of its navigation graph
 * (onboarding_graph) in fragmentContainer. No variables.
 */
class ActivityOnboardingBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The field named fragmentContainer is looked up under the id navHostFragment. The !! throws
     * during construction if that id is absent.
     */
    @JvmField
    val fragmentContainer: FragmentContainerView = root.findViewById<FragmentContainerView>(R.id.navHostFragment)!!

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    /**
     * Replaces any flags with the single bit and schedules a rebind through requestRebind.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
