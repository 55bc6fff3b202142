/*
 * Keeps the organization login form in step with OrganizationLoginViewModel. Setting the view
 * model marks all three flow-backed parts dirty, and executeBindings reads isLoginEnabled,
 * isLoading and credentialErrorMessage as StateFlows. It passes them to the included loading
 * button and the error text and registers a listener on each. An emission calls onFieldChange with
 * its slot, which sets just that part's flag. The three included bindings share this binding's
 * lifecycle owner, invalidation, pending check and execution.
 */
package binding

import android.text.InputType
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.onboarding.organizationlogin.OrganizationLoginViewModel
import app.ui.binding.LoadingButtonBinding
import com.belriria.student.R

/**
 * Binding of layout organization_login_fragment (OrganizationLoginFragment): the user name and password fields
 * (the fragment passes what is typed to the view model), the credential error and the login button, enabled
 * and loading as the view model says.
 */
class OrganizationLoginBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 3) {

    private var mDirtyFlags = -1L

    @JvmField
    val inputUserName: OrganizationLoginInputBinding = bindings[2] as OrganizationLoginInputBinding

    @JvmField
    val inputPassword: OrganizationLoginInputBinding = bindings[3] as OrganizationLoginInputBinding

    /** The field whose window the keyboard is hidden from: the last one, the password's. */
    val inputLayout: OrganizationLoginInputBinding
        get() = inputPassword

    /**
     * This is the included loading_button layout; its enabled state, loading state and click
     * handler are all set through its setters.
     */
    private val loginButton: LoadingButtonBinding = bindings[4] as LoadingButtonBinding

    private val errorText: TextView = bindings[1] as TextView

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Reads viewModel when the button is clicked, so it reaches whichever view model is set at
     * that moment.
     */
    private val mCallback1: () -> Unit = { viewModel?.onLoginButtonClicked() }

    var viewModel: OrganizationLoginViewModel? = null
        set(value) {
            field = value
            // FLAG_VIEW_MODEL is in every part's mask, so a new view model re-reads all three
            // flows and moves their listeners to it.
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_VIEW_MODEL }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    /**
     * Maps five views: the root at 0, errorText at 1 from sViewsWithIds, and the three includes at
     * 2, 3 and 4.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))

    init {
        setContainedBinding(inputUserName)
        setContainedBinding(inputPassword)
        setContainedBinding(loginButton)
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as OrganizationLoginViewModel?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        inputUserName.lifecycleOwner = lifecycleOwner
        inputPassword.lifecycleOwner = lifecycleOwner
        loginButton.lifecycleOwner = lifecycleOwner
    }

    /**
     * Slots 0, 1 and 2 match those given to updateStateFlowRegistration in executeBindings, and
     * only fieldId 0 counts. For example, a new isLoading value arrives as (1, flow, 0) and sets
     * FLAG_LOADING 0x2. Only the loading block runs next: its mask 0x1A shares 0x2, while the
     * others, 0x19 and 0x1C, do not.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        val flag = when (localFieldId) {
            0 -> FLAG_LOGIN_ENABLED
            1 -> FLAG_LOADING
            2 -> FLAG_ERROR_MESSAGE
            else -> return false
        }
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or flag }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        inputUserName.invalidateAll()
        inputPassword.invalidateAll()
        loginButton.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return inputUserName.hasPendingBindings() || inputPassword.hasPendingBindings() ||
            loginButton.hasPendingBindings()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are taken and cleared under the lock, so a change during the bind raises bits for
        // a later bind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        if (dirtyFlags and (FLAG_LOGIN_ENABLED or FLAG_VIEW_MODEL or FLAG_ALL) != 0L) {
            val flow = viewModel?.isLoginEnabled
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            // safeUnbox turns a null view model or value into false, so the button stays disabled
            // until the flow says true.
            loginButton.setIsEnabled(safeUnbox(flow?.value))
        }
        if (dirtyFlags and (FLAG_LOADING or FLAG_VIEW_MODEL or FLAG_ALL) != 0L) {
            val flow = viewModel?.isLoading
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
            loginButton.setIsLoading(safeUnbox(flow?.value))
        }
        if (dirtyFlags and (FLAG_ERROR_MESSAGE or FLAG_VIEW_MODEL or FLAG_ALL) != 0L) {
            val flow = viewModel?.credentialErrorMessage
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow)
            val message = flow?.value
            errorText.text = message
            // The error text shows only for a non-null message; an empty message still makes the
            // view visible.
            errorText.visibility = if (message != null) View.VISIBLE else View.GONE
        }
        // Runs only after invalidateAll, as in init. It sets the password field to hide its text
        // and attaches the click handler.
        if (dirtyFlags and FLAG_ALL != 0L) {
            inputUserName.input.inputType = InputType.TYPE_CLASS_TEXT
            inputPassword.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            loginButton.setOnClick(mCallback1)
        }
        executeBindingsOn(inputUserName)
        executeBindingsOn(inputPassword)
        executeBindingsOn(loginButton)
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
        const val FLAG_LOGIN_ENABLED = 0x1L
        const val FLAG_LOADING = 0x2L
        const val FLAG_ERROR_MESSAGE = 0x4L
        const val FLAG_VIEW_MODEL = 0x8L
        const val FLAG_ALL = 0x10L

        val sIncludes = IncludedLayouts(5).apply {
            setIncludes(
                0,
                arrayOf("organization_login_input", "organization_login_input", "loading_button"),
                intArrayOf(2, 3, 4),
                intArrayOf(R.layout.organization_login_input, R.layout.organization_login_input, R.layout.loading_button),
            )
        }

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.errorText, 1)
        }
    }
}
