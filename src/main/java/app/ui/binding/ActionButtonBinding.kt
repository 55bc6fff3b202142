/*
 * Binds an AuthButtonItem to a button layout. The item's style sets the root's background and the
 * inner content's look, and a disabled item gets a fixed colour tint on the root. Clicks on the
 * content run whatever onClickAction holds at that moment. Each setter only marks a bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits and
 * reapplies only what they cover. The click listener is attached once, on the initial bind.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.model.ButtonStyle
import app.onboarding.thirdpartylogin.AuthButtonItem
import app.streak.ui2.applyButtonBackground
import app.streak.ui2.applyButtonStyle
import callback.ClickCallback

class ActionButtonBinding : BindingBase, ClickCallback.Listener {
    // bit 1: item, bit 2: onClickAction, bit 4: initial bind
    private var mDirtyFlags = -1L
    private val contentInstance: ConstraintLayout
    /**
     * One listener for the whole lifetime, so changing onClickAction never requires re-attaching
     * it to the view.
     */
    private val clickCallback: View.OnClickListener

    // Static fields
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    constructor(
        handler: DataBindingComponent?,
        root: View,
    ) : this(handler, root, ViewDataBinding.mapBindings(handler, root, 2, sIncludes, sViewsWithIds))

    private constructor(
        handler: DataBindingComponent?,
        root: View,
        mapBindings: Array<Any?>,
    ) : super(handler, root, mapBindings[1] as FrameLayout?) {
        // mapBindings finds views by their layout tags, so those tags are cleared once the views
        // are held.
        this.rootInstance.tag = null
        this.contentInstance = mapBindings[0] as ConstraintLayout
        this.contentInstance.tag = null
        setRootTag(root)
        // Source id 1 is handed back to onCallbackClick, which ignores it, so every click goes to
        // the current onClickAction.
        this.clickCallback = ClickCallback(this, 1)
        // Replaces the -1 start value with only bit 4, so the first executeBindings applies the
        // item styling and attaches the click listener.
        invalidateAll()
    }

    /**
     * variableId is not checked: any value is cast to AuthButtonItem?, so callers must pass that
     * type or null.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        this.item = variable as AuthButtonItem?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(33)
        requestRebind()
        return true
    }

    override fun setOnClick(action: (() -> Unit)?) {
        this.onClickAction = action
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(36)
        requestRebind()
    }

    /**
     * The action is read at click time, so a null action makes the click do nothing and a later
     * setOnClick takes effect without a rebind.
     */
    override fun onCallbackClick(sourceId: Int) {
        val action = this.onClickAction
        if (action != null) {
            action.invoke()
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val itemUi: AuthButtonItem? = this.item
        val isEnabled: Boolean
        val itemItemStyle: ButtonStyle?
        if ((dirtyFlags and 5L) != 0L && itemUi != null) {
            isEnabled = itemUi.isEnabled
            itemItemStyle = itemUi.style
        } else {
            isEnabled = false
            itemItemStyle = null
        }
        if ((dirtyFlags and 5L) != 0L) {
            itemItemStyle?.let { rootInstance.applyButtonBackground(it) }
            val background: View = rootInstance
            // a disabled button gets a grey tint, an enabled one keeps its own background
            background.backgroundTintList = if (!isEnabled) {
                ColorStateList.valueOf(ContextCompat.getColor(background.context, 2131099837))
            } else {
                null
            }
            itemItemStyle?.let { contentInstance.applyButtonStyle(it, isEnabled) }
        }
        // Only the initial-bind bit attaches the listener; later item or action changes leave it
        // in place.
        if ((dirtyFlags and 4L) != 0L) {
            contentInstance.setOnClickListener(clickCallback)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }
}
