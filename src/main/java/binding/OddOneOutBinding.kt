/*
 * Holds the odd-one-out answers list view and the two view models set on it. Setting either view
 * model notifies listeners of its variable id and requests a rebind, but sets no dirty bit.
 * executeBindings only clears the single bit raised by invalidateAll and writes nothing to the
 * views.
 */
package binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.lesson.action.LessonViewModel
import com.belriria.student.R
import oddoneout.OddOneOutViewModel

/**
 * Binding of layout fragment_odd_one_out (OddOneOutFragment): the list of the answers; the exercise's and the
 * lesson's view models are kept as its variables.
 */
class OddOneOutBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val answersRecyclerView: RecyclerView = bindings[1] as RecyclerView

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Read back through its getter; no view of this layout is written from it.
     */
    var viewModel: OddOneOutViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    var sharedViewModel: LessonViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_SHARED_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Routes variable ids 65 and 60 to the two properties through their setters, so either path
     * notifies listeners and requests a rebind. Any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR_VIEW_MODEL -> viewModel = value as OddOneOutViewModel?
            BR_SHARED_VIEW_MODEL -> sharedViewModel = value as LessonViewModel?
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    /**
     * The ids must match those the framework passes to setVariable. sViewsWithIds places the
     * answers list at index 1 of the two mapped views.
     */
    private companion object {
        const val BR_VIEW_MODEL = 65
        const val BR_SHARED_VIEW_MODEL = 60

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.answersRecyclerView, 1)
        }
    }
}
