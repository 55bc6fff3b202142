package app.ui.binding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.di.dashboard.LearnView
import com.belriria.student.R
import com.google.android.material.tabs.TabLayout
import com.robinhood.ticker.TickerView

/**
 * Binding of layout fragment_learn: the learn (home) screen of the dashboard. Its toolbar shows the stars of the
 * current level (currentStars in progressContainer), the streak (streakLabel on streakBg) and the user's level
 * (userLevelLabel on userLevelBg); below it the section tabs (homeTabLayout) and the list of the level's lessons
 * (practiceList). toolbarContainer is the container in which the screen's overlay views are shown. Its variable
 * viewModel is only kept.
 */
class LearnBindingBase(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val toolbarContainer: ViewBinding = root.findViewById<ViewGroup>(R.id.toolbarContainer)!!.let { container ->
        ViewBinding { container }
    }

    @JvmField
    val progressContainer: View = root.findViewById<View>(R.id.progressContainer)!!

    @JvmField
    val currentStars: TickerView = root.findViewById<TickerView>(R.id.currentStars)!!

    @JvmField
    val streakBg: View = root.findViewById<View>(R.id.streakBg)!!

    @JvmField
    val streakLabel: TickerView = root.findViewById<TickerView>(R.id.streakLabel)!!

    @JvmField
    val userLevelBg: View = root.findViewById<View>(R.id.userLevelBg)!!

    @JvmField
    val userLevelLabel: TickerView = root.findViewById<TickerView>(R.id.userLevelLabel)!!

    @JvmField
    val homeTabLayout: TabLayout = root.findViewById<TabLayout>(R.id.homeTabLayout)!!

    @JvmField
    val practiceList: RecyclerView = root.findViewById<RecyclerView>(R.id.practiceList)!!

    /** The section tabs ([homeTabLayout]), under the name the tooltip flows use. */
    val tabLayout: TabLayout
        get() = homeTabLayout

    /** The list of the level's lessons ([practiceList]), under the name the tooltip flows use. */
    val levelContentRecyclerView: RecyclerView
        get() = practiceList

    // bit 0x1: viewModel, 0x2: initial bind
    private var mDirtyFlags = -1L

    var viewModel: LearnView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(65)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            65 -> viewModel = value as LearnView?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
