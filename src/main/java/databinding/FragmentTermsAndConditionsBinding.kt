/*
 * Binds the terms screen's five included item rows and enables the continue button from the view
 * model's observeContinueEnabled flow. The secondary constructor lets mapBindings fill a six-slot
 * array from sIncludes: slot 0 is the root, and slots 1 to 5 are the items in order. The flow is
 * watched through registration slot 0. A flow change, a new view model or the initial bind each
 * set a bit that makes executeBindings re-register the flow and read its value, and then each
 * item's own bindings run.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.termsandconditions.TermsAndConditionsContract
import com.belriria.student.R

/**
 * Binding of layout fragment_terms_and_conditions (TermsAndConditionsFragment): its items (close, terms of
 * service, privacy policy, continue, skip), whose titles and buttons the fragment binds; the continue button is
 * enabled as the view model says.
 */
class FragmentTermsAndConditionsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 6) {

    /**
     * Declared before the init block, which reads it through invalidateAll; Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val closeItem: TermsAndConditionsItemBinding = bindings[1] as TermsAndConditionsItemBinding

    @JvmField
    val termsOfServiceItem: TermsAndConditionsItemBinding = bindings[2] as TermsAndConditionsItemBinding

    @JvmField
    val privacyPolicyItem: TermsAndConditionsItemBinding = bindings[3] as TermsAndConditionsItemBinding

    @JvmField
    val continueItem: TermsAndConditionsItemBinding = bindings[4] as TermsAndConditionsItemBinding

    @JvmField
    val skipItem: TermsAndConditionsItemBinding = bindings[5] as TermsAndConditionsItemBinding

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Built anew on each access, in the same order as slots 1 to 5.
     */
    private val items: List<TermsAndConditionsItemBinding>
        get() = listOf(closeItem, termsOfServiceItem, privacyPolicyItem, continueItem, skipItem)

    var viewModel: TermsAndConditionsContract? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_VIEW_MODEL }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null))

    init {
        items.forEach { setContainedBinding(it) }
        // Clears the root's layout tag before setRootTag stores this binding on it.
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as TermsAndConditionsContract?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        items.forEach { it.lifecycleOwner = lifecycleOwner }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_CONTINUE_ENABLED }
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        items.forEach { it.invalidateAll() }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending if any own bit is set or any item has pending work.
        return items.any { it.hasPendingBindings() }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The mask holds every bit used here, so any dirty state re-reads the flow.
        if (dirtyFlags and (FLAG_CONTINUE_ENABLED or FLAG_VIEW_MODEL or FLAG_ALL) != 0L) {
            val flow = viewModel?.observeContinueEnabled
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            // safeUnbox turns a null value into false, so the button stays disabled while there is
            // no view model or no flow.
            continueItem.button.isEnabled = safeUnbox(flow?.value)
        }
        // Runs each item's pending bindings after the button state is set.
        items.forEach { executeBindingsOn(it) }
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
        const val FLAG_CONTINUE_ENABLED = 0x1L
        const val FLAG_VIEW_MODEL = 0x2L
        const val FLAG_ALL = 0x4L

        /**
         * Root slot 0 includes five terms_and_conditions_item layouts, mapped to slots 1 to 5 in
         * order.
         */
        val sIncludes = IncludedLayouts(6).apply {
            setIncludes(
                0,
                Array(5) { "terms_and_conditions_item" },
                intArrayOf(1, 2, 3, 4, 5),
                IntArray(5) { R.layout.terms_and_conditions_item },
            )
        }
    }
}
