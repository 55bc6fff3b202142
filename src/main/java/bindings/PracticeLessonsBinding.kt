package bindings

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import dashboard.practice.lessons.PracticeLessonsView

/** Binding of layout fragment_practice_lessons, the practice lessons page: the list of lessons. The view model is kept. */
class PracticeLessonsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recyclerView)

    /** The same list: the practice lessons subscription names it contentRecyclerView. */
    val contentRecyclerView: RecyclerView
        get() = recyclerView

    private var mViewModel: PracticeLessonsView? = null

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getViewModel(): PracticeLessonsView? = mViewModel

    fun setViewModel(viewModel: PracticeLessonsView?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
