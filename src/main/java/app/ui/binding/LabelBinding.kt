/*
 * Binds a SettingsHeaderItem to a single header label. The label's text comes from the item's
 * string resource, and every header except the first gets a top padding taken from
 * settings_header_padding_top. setVariable stores the item and invalidateAll forces a full
 * refresh; both set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under a lock and then writes the label.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.list.item.SettingsHeaderItem
import com.belriria.student.R

class LabelBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : BaseLabelBinding(
    bindingComponent,
    view,
    os[1] as TextView
) {
    private val mboundView0: ConstraintLayout
    /**
     * Bit 0x1 means the item changed and 0x2 means a full refresh. Starting at -1 sets every bit,
     * so the binding reports pending work until the first executeBindings.
     */
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds)
    )

    init {
        this.labelText.tag = null
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.tag = null
        // Tags are cleared after mapping and setRootTag links the root view to this binding;
        // invalidateAll then schedules the first full bind.
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * The variable id is not checked: any id is treated as the settings item, and the call always
     * reports it as handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        settingsItem = variable as SettingsHeaderItem?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(33)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var settingsItem = this.settingsItem
        var itemResId: Int
        var isFirstItem: Boolean
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        itemResId = 0
        isFirstItem = false
        // Mask 3 covers both the item bit and the full-refresh bit. With a null item the defaults
        // stay in place: resource id 0 and not the first item.
        if ((dirtyFlags and 3L) != 0L) {
            if (settingsItem != null) {
                itemResId = settingsItem.stringResId
                isFirstItem = settingsItem.isFirstItem
            }
        }
        if ((dirtyFlags and 3L) != 0L) {
            labelText.setText(itemResId)
            // Only the top padding changes; left, right and bottom are read back from the view. If
            // the dimension resolves to 16.0 pixels, a later header gets a top padding of 16 and
            // the first header gets 0.
            labelText.setPadding(
                labelText.paddingLeft,
                if (!isFirstItem) {
                    labelText.getResources().getDimension(R.dimen.settings_header_padding_top)
                        .toInt()
                } else {
                    0
                },
                labelText.paddingRight,
                labelText.paddingBottom
            )
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }
}
