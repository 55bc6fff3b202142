package com.belriria.student.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.list.item.ActionType
import app.list.item.SettingsAction
import com.belriria.student.R
import com.google.android.material.materialswitch.MaterialSwitch

/**
 * Binding of layout settings_action_item, an action of the settings list: the item's title, its description
 * when it has one, and the switch of a switch action (Slow audio) in its state. The item is the list item variable.
 */
class SettingsActionItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val titleText: TextView = ViewCompat.requireViewById(root, R.id.titleText)
    private val descriptionText: TextView = ViewCompat.requireViewById(root, R.id.descriptionText)
    val switchButton: MaterialSwitch = ViewCompat.requireViewById(root, R.id.switchButton)

    private var mItem: SettingsAction? = null

    // bit 1: item, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var item: SettingsAction?
        get() = mItem
        set(value) {
            mItem = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != VARIABLE_ITEM || (value != null && value !is SettingsAction)) return false
        item = value as SettingsAction?
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x3L != 0L) {
            val item = mItem
            if (item != null) titleText.setText(item.titleStringRes) else titleText.text = null
            val descriptionRes = item?.descStringRes
            if (descriptionRes != null) descriptionText.setText(descriptionRes) else descriptionText.text = null
            descriptionText.visibility = if (descriptionRes != null) View.VISIBLE else View.GONE
            switchButton.isChecked = (item as? SettingsAction.SlowAudio)?.isEnabled == true
            switchButton.visibility = if (item?.actionType == ActionType.SWITCH) View.VISIBLE else View.GONE
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        /** BR.item: the variable the list view holders set to their item. */
        const val VARIABLE_ITEM = 33
    }
}
