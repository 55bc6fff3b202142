/*
 * Binds a titled check box, writing the checked state, the title and the optional flag into three
 * views. Each setter stores its value, sets its bit in mDirtyFlags under the lock and requests a
 * rebind. executeBindings applies each view whose own bit or the initial-bind bit 8 is set, so the
 * first pass fills all three.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Binding of layout titled_checkbox: a check box with a title, and an "optional" label shown when isOptional
 * is true.
 */
class TitledCheckboxBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val checkBox: MaterialCheckBox = ViewCompat.requireViewById(root, R.id.checkBox)
    private val titleText: TextView = ViewCompat.requireViewById(root, R.id.titleText)
    private val optionalLabel: TextView = ViewCompat.requireViewById(root, R.id.optionalLabel)

    private var mChecked: Boolean? = null
    private var mTitle: String? = null
    private var mIsOptional: Boolean? = null

    // bit 1: checked, bit 2: title, bit 4: isOptional, bit 8: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getChecked(): Boolean? = mChecked

    fun setChecked(checked: Boolean?) {
        mChecked = checked
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    fun getTitle(): String? = mTitle

    fun setTitle(title: String?) {
        mTitle = title
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        requestRebind()
    }

    fun getIsOptional(): Boolean? = mIsOptional

    fun setIsOptional(isOptional: Boolean?) {
        mIsOptional = isOptional
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x9L != 0L) {
            // A null mChecked unboxes to false and unchecks the box. Nothing here reads the box
            // back, so a tap leaves mChecked unchanged.
            checkBox.isChecked = ViewDataBinding.safeUnbox(mChecked)
        }
        if (dirtyFlags and 0xaL != 0L) {
            // A null title leaves the text empty.
            titleText.text = mTitle
        }
        if (dirtyFlags and 0xcL != 0L) {
            // The label uses GONE rather than INVISIBLE, so a row that is not optional takes no
            // space for it; a null flag counts as false.
            optionalLabel.visibility = if (ViewDataBinding.safeUnbox(mIsOptional)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Overwrites the -1 start value with bit 8 alone, so all three sections run on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
