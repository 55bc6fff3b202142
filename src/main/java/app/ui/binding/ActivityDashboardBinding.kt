/*
 * A data binding for the dashboard activity layout that exposes its navigation host container and
 * bottom navigation view, both looked up by id when the binding is constructed. It has no
 * variables, so its dirty flag only records whether a rebind was requested, and executeBindings
 * just clears it.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.belriria.student.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Binding of layout activity_dashboard: the dashboard activity's screen, the host of its navigation graph
 * (dashboard_graph) in navHostFragment above the bottom navigation of its tabs. No variables.
 */
class ActivityDashboardBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val navHostFragment: FragmentContainerView = root.findViewById<FragmentContainerView>(R.id.dashboardNavHost)!!

    @JvmField
    val bottomNav: BottomNavigationView = root.findViewById<BottomNavigationView>(R.id.bottomNav)!!

    /**
     * Starts at -1 (all bits set), so a binding counts as pending even before invalidateAll runs.
     */
    private var mDirtyFlags = -1L

    /**
     * setRootTag ties this binding to its root view. invalidateAll then sets the flag and
     * schedules the first rebind.
     */
    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // There is nothing to bind. Clearing the flag makes hasPendingBindings report false
        // afterwards.
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
