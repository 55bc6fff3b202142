/*
 * Binds either a streak row or a single streak day of item_streak, and owns two nested bindings:
 * the day name and the connection line. Setting streakGroup, directly or through setVariable with
 * the item id, marks it dirty. executeBindings then hides the day views for a row, hands the group
 * to bindStreakItems to fill streakItems, and runs the nested bindings afterwards. Invalidation,
 * pending checks and the lifecycle owner are passed down to both nested bindings, so they update
 * together with the parent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.streak.display.LessonResultStreakView
import app.streak.ui.StreakGroup
import app.streak.ui2.bindStreakItems
import com.belriria.student.R

/**
 * Binding of layout item_streak, used two ways: as a row of the lesson result streak list, whose streakGroup (the
 * list item) fills streakItems with one item_streak per day (bindStreakItems), and as one of those days, whose
 * dayIcon, dayLabel and connection bindStreakItems sets. A row hides its own day views. The view model is kept.
 */
class StreakItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val dayIcon: ImageView = ViewCompat.requireViewById(root, R.id.dayIcon)

    /**
     * DataBindingUtil.bind wraps the included view in the binding class for that layout, inferred
     * here from the property's type.
     */
    @JvmField
    val dayLabel: StreakDayNameBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.dayLabel), R.layout.item_streak_day_name)

    @JvmField
    val connection: StreakConnectionBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.connection), R.layout.item_streak_connection)

    private val streakItems: LinearLayout = ViewCompat.requireViewById(root, R.id.streakItems)

    private var mViewModel: LessonResultStreakView? = null
    private var mStreakGroup: StreakGroup? = null

    // bit 1: viewModel, bit 2: streakGroup, bit 4: initial bind
    private var mDirtyFlags = -1L

    /**
     * This block must stay below the property declarations. Kotlin runs initializers in text
     * order, and invalidateAll reaches dayLabel and connection.
     */
    init {
        setContainedBinding(dayLabel)
        setContainedBinding(connection)
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: LessonResultStreakView?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    var streakGroup: StreakGroup?
        get() = mStreakGroup
        set(value) {
            mStreakGroup = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other id, or a value that is neither null nor a StreakGroup, returns false without
        // storing anything.
        if (variableId != VARIABLE_ITEM || (value != null && value !is StreakGroup)) return false
        streakGroup = value as StreakGroup?
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        dayLabel.setLifecycleOwner(lifecycleOwner)
        connection.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Mask 0x6 means streakGroup or initial bind. Setting only viewModel (flags 0x1) changes
        // no view.
        if (dirtyFlags and 0x6L != 0L) {
            val group = mStreakGroup
            // A null group leaves the day views' visibility as it was, yet bindStreakItems still
            // receives null.
            if (group != null) {
                dayIcon.visibility = View.GONE
                dayLabel.root.visibility = View.GONE
                connection.root.visibility = View.GONE
            }
            streakItems.bindStreakItems(group)
        }
        // These run on every pass, so changes pending in the nested bindings are applied even when
        // this binding's own flags skip the block above.
        dayLabel.executePendingBindings()
        connection.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        dayLabel.invalidateAll()
        connection.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The parent reports pending when either nested binding does, so executePendingBindings
        // still reaches them.
        return dayLabel.hasPendingBindings() || connection.hasPendingBindings()
    }

    companion object {
        /** BR.item: the variable the list view holders set to their item. */
        private const val VARIABLE_ITEM = 33

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StreakItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_streak, parent, attachToParent)
    }
}
