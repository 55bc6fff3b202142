package databinding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ActionButtonBinding
import com.belriria.student.R

/**
 * Binding of layout item_auth_option, a login option of the third-party login list: its button (loginButton),
 * which shows the list item.
 */
class ThirdPartyLoginItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val loginButton: ActionButtonBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.loginButton), R.layout.list_item_settings)

    private var mItem: Any? = null

    // bit 1: item, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setContainedBinding(loginButton)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != VARIABLE_ITEM) return false
        mItem = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        loginButton.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x3L != 0L) {
            // the button binding shows the item (an AuthButtonItem) as its own item variable
            loginButton.setVariable(VARIABLE_ITEM, mItem)
        }
        loginButton.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        loginButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return loginButton.hasPendingBindings()
    }

    private companion object {
        /** BR.item: the variable the list view holders set to their item. */
        const val VARIABLE_ITEM = 33
    }
}
