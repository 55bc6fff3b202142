/*
 * Binds a checkbox row from three values: title, enabled and checked. Each setter stores its
 * value, sets its own bit in a dirty mask and requests a rebind. executeBindings later updates
 * only the views whose bits are set: the title goes through TextBindingAdapters.setHtmlText, the
 * enabled flag sets the root layout's background and padding, and the checked flag drives the
 * checkbox. The mask is read and written only under the instance lock.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView

class CheckableTextItemBinding : CheckableTextItemBindingBase {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }

    /**
     * Bit 1 is title, 2 is enabled, 4 is checked and 8 means rebind everything. The starting value
     * -1 has every bit set, and the constructor's invalidateAll then replaces it with 8.
     */
    private var mDirtyFlags: Long = -1L

    private val rootLayout: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds)
    )

    /**
     * The mapped array holds the root layout at slot 0, the checkbox at slot 1 and the text view
     * at slot 2.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent,
        view,
        bindings[1] as MaterialCheckBox,
        bindings[2] as MaterialTextView
    ) {
        this.checkBox.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.textView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * No variable id is accepted here: every call stores nothing and returns false, so values
     * arrive only through the typed setters.
     */
    override fun setVariable(variableId: Int, v: Any?): Boolean {
        return false
    }

    override fun setChecked(value: Boolean?) {
        this.checked = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    override fun setTitle(value: String?) {
        this.title = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(26)
        requestRebind()
    }

    override fun setEnabled(value: Boolean?) {
        this.enabled = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(49)
        requestRebind()
    }

    public override fun executeBindings() {
        // The mask is copied and cleared in one locked step, so a setter that runs during this
        // pass sets a fresh bit for the next pass.
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var title: String? = this.title
        var enabled: Boolean? = this.enabled
        var checked: Boolean? = this.checked
        // Each test pairs one property bit with bit 8: 0x9 for title, 0xa for enabled, 0xc for
        // checked. For example, after only setEnabled the mask is 2, so only 0xa matches and just
        // the background and padding are rebound.
        var javaLangStringTitle2 = 0L != mDirtyFlags and 0x9L
        var enabledJavaLangBooleanFalse: Boolean = false
        if (0L != mDirtyFlags and 0xaL) {
            enabledJavaLangBooleanFalse = ViewDataBinding.safeUnbox(enabled)
        }
        val checkedJavaLangBooleanFalse = 0L != mDirtyFlags and 0xcL && ViewDataBinding.safeUnbox(checked)
        if (0L != mDirtyFlags and 0xcL) {
            // A null checked unboxes to false, and setChecked is skipped when the box already
            // shows that state.
            if (this.checkBox.isChecked != checkedJavaLangBooleanFalse) {
                this.checkBox.setChecked(checkedJavaLangBooleanFalse)
            }
        }
        // An enabled row gets a drawable background and the same dimension as padding on all four
        // sides. A false or null enabled removes the background and sets the padding to 0.
        if (0L != mDirtyFlags and 0xaL) {
            this.rootLayout.setBackground(if (enabledJavaLangBooleanFalse) ContextCompat.getDrawable(
                this.rootLayout.context,
                2131232095
            )
            else null)
            val padding = if (enabledJavaLangBooleanFalse) this.rootLayout.getContext()
                .resources.getDimension(2131166103).toInt()
            else 0
            this.rootLayout.setPadding(padding, padding, padding, padding)
        }
        if (javaLangStringTitle2) {
            TextBindingAdapters.setHtmlText(this.textView, title)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * This overwrites the mask instead of adding to it. Bit 8 alone matches every test in
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so a field change never starts a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
