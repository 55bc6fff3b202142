/*
 * Connects the story intro layout to its view model. The included loading button gets a click
 * lambda once, on the first bind, and that lambda looks up the current view model each time it
 * runs. The view model setter only marks bit 0x1 and requests a rebind, while executeBindings acts
 * on bit 0x2 alone, so changing the view model installs no new listener. Lifecycle owner,
 * invalidation and pending state are passed on to the button binding.
 */
package binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.LoadingButtonBinding
import com.belriria.student.R
import elmenia.ElmeNiaViewModel

/**
 * Binding of layout story_intro_fragment, a page of the onboarding story: its continue button (loadingButton,
 * whose text the fragment sets), which calls the view model's onContinueButtonClicked.
 */
class StoryIntroBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val loadingButton: LoadingButtonBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.loadingButton), R.layout.loading_button)

    private var mViewModel: ElmeNiaViewModel? = null

    /**
     * Reads mViewModel when clicked, not when bound, so it stays correct after the view model
     * changes; with no view model a click does nothing.
     */
    private val continueClick: () -> Unit = { mViewModel?.onContinueButtonClicked() }

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setContainedBinding(loadingButton)
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: ElmeNiaViewModel?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        loadingButton.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Only the initial-bind bit installs the listener: after invalidateAll the flags are 0x2
        // and this runs, while a view model change gives 0x1 and skips it.
        if (dirtyFlags and 0x2L != 0L) {
            loadingButton.setOnClick(continueClick)
        }
        loadingButton.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        loadingButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return loadingButton.hasPendingBindings()
    }
}
