/*
 * Data binding for the impressum row. The list sets item and the two click functions through
 * setVariable or the setters, and executeBindings attaches one fixed click listener to each
 * button. The listeners read the current function when a click happens, so replacing a function
 * takes effect without a rebind. executeBindings reads and clears the dirty flags under the
 * binding's lock.
 */
package com.belriria.student.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.list.item.ImpressumItem
import com.belriria.student.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout impressum_item (the impressum item of the settings list): its buttons run the actions the
 * settings screen gives it (write to the user support, copy the user id).
 */
class ImpressumItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Starts at -1 so every bit reads as dirty, and invalidateAll in init then narrows it to
     * FLAG_ALL.
     */
    private var mDirtyFlags = -1L

    private var item: ImpressumItem? = null

    private var onSupportEmailClick: (() -> Unit)? = null

    private var onCopyUserIdClick: (() -> Unit)? = null

    private val supportEmailButton: MaterialButton = bindings[1] as MaterialButton

    private val copyUserIdButton: MaterialButton = bindings[2] as MaterialButton

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Calls whichever support e-mail function is set at click time; while it is null, a click does
     * nothing.
     */
    private val mCallback1 = View.OnClickListener { onSupportEmailClick?.invoke() }

    private val mCallback2 = View.OnClickListener { onCopyUserIdClick?.invoke() }

    /**
     * mapBindings finds three views: index 0 is the root layout, and indexes 1 and 2 are the
     * buttons, matched through sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    init {
        // Clears the bound layout's tag, then setRootTag marks root as belonging to this binding.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    fun getItem(): ImpressumItem? = item

    fun setItem(item: ImpressumItem?) {
        this.item = item
        // The setters set no dirty bit, so a later rebind has nothing to redo. The buttons keep
        // their listeners, which already read the new value.
        notifyPropertyChanged(BR_ITEM)
        requestRebind()
    }

    fun getOnSupportEmailClick(): (() -> Unit)? = onSupportEmailClick

    fun setOnSupportEmailClick(onSupportEmailClick: (() -> Unit)?) {
        this.onSupportEmailClick = onSupportEmailClick
        notifyPropertyChanged(BR_ON_SUPPORT_EMAIL_CLICK)
        requestRebind()
    }

    fun getOnCopyUserIdClick(): (() -> Unit)? = onCopyUserIdClick

    fun setOnCopyUserIdClick(onCopyUserIdClick: (() -> Unit)?) {
        this.onCopyUserIdClick = onCopyUserIdClick
        notifyPropertyChanged(BR_ON_COPY_USER_ID_CLICK)
        requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // An unknown id returns false, which tells the caller this layout has no such
            // variable; a value of the wrong type fails the cast instead.
            BR_ITEM -> setItem(value as ImpressumItem?)
            BR_ON_SUPPORT_EMAIL_CLICK -> setOnSupportEmailClick(value as (() -> Unit)?)
            BR_ON_COPY_USER_ID_CLICK -> setOnCopyUserIdClick(value as (() -> Unit)?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the bind is left for the next pass rather than lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and FLAG_ALL != 0L) {
            // the listeners call whichever action is set when the button is clicked
            supportEmailButton.setOnClickListener(mCallback1)
            copyUserIdButton.setOnClickListener(mCallback2)
        }
    }

    private companion object {
        const val BR_ITEM = 33
        const val BR_ON_SUPPORT_EMAIL_CLICK = 45
        const val BR_ON_COPY_USER_ID_CLICK = 41
        /**
         * The only dirty bit. invalidateAll sets it, and it is what makes executeBindings attach
         * the listeners.
         */
        const val FLAG_ALL = 0x1L

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.supportEmailButton, 1)
            put(R.id.copyUserIdButton, 2)
        }
    }
}
