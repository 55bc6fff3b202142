/*
 * Binds the third-party login sheet. mapBindings places the root in slot 0 and, through
 * sViewsWithIds, the close button and the list in slots 1 and 2. The only expression is the close
 * button's click listener, which is set on the initial bind and calls the view model's
 * onDismiss().
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.thirdpartylogin.ThirdPartyLoginView
import com.belriria.student.R

/**
 * Binding of layout fragment_third_party_login (ThirdPartyLoginFragment): the list of the login options and
 * the button that dismisses the sheet.
 */
class FragmentThirdPartyLoginBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    @JvmField
    val recyclerView: RecyclerView = bindings[2] as RecyclerView

    private val closeButton: ImageButton = bindings[1] as ImageButton

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Reads viewModel when clicked, so a view model set after binding still receives the dismiss,
     * and a click with no view model does nothing.
     */
    private val mCallback1 = View.OnClickListener { viewModel?.onDismiss() }

    /**
     * Setting it notifies id 65 and requests a rebind. The listener does not need rebinding,
     * because it reads the field at click time.
     */
    var viewModel: ThirdPartyLoginView? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as ThirdPartyLoginView?
            return true
        }
        return false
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
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // FLAG_ALL is only set by invalidateAll, so the listener is attached once per
        // invalidation.
        if (dirtyFlags and FLAG_ALL != 0L) {
            closeButton.setOnClickListener(mCallback1)
        }
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
        const val FLAG_ALL = 0x1L

        /**
         * Maps view ids to slot numbers for mapBindings; slot 0 is the root.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.closeButton, 1)
            put(R.id.recyclerView, 2)
        }
    }
}
