/*
 * Binds the onboarding welcome screen: three buttons forward their clicks to the view model, and
 * the subtitle is public for the caller to fill. Setting viewModel or sharedViewModel stores the
 * value, sets its bit and requests a rebind. executeBindings, however, acts only on the
 * initial-bind bit 4 and attaches the listeners once.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.onboarding.welcome.WelcomeViewModel
import com.belriria.student.R
import onboarding.flow.OnboardingView

/**
 * Binding of layout welcome, the onboarding welcome screen: its subtitle (set by the fragment) and the continue,
 * login options and KRETA login buttons, which call the view model's onContinueButtonClicked,
 * onLoginOptionsClicked and onKretaButtonClicked. The shared view model is kept.
 */
class WelcomeBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val subtitle: TextView = ViewCompat.requireViewById(root, R.id.subtitle)

    private val continueButton: View = ViewCompat.requireViewById(root, R.id.continueButton)
    private val loginOptionsButton: View = ViewCompat.requireViewById(root, R.id.loginOptionsButton)
    private val kretaButton: View = ViewCompat.requireViewById(root, R.id.kretaButton)

    private var mViewModel: WelcomeViewModel? = null
    private var mSharedViewModel: OnboardingView? = null

    /**
     * Each listener reads mViewModel when clicked, so a view model set after the first pass is
     * used without re-attaching anything. While it is null, clicks do nothing.
     */
    private val continueClick = View.OnClickListener { mViewModel?.onContinueButtonClicked() }
    private val loginOptionsClick = View.OnClickListener { mViewModel?.onLoginOptionsClicked() }
    private val kretaClick = View.OnClickListener { mViewModel?.onKretaButtonClicked() }

    // bit 1: viewModel, bit 2: sharedViewModel, bit 4: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: WelcomeViewModel?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    var sharedViewModel: OnboardingView?
        get() = mSharedViewModel
        set(value) {
            mSharedViewModel = value
            // No binding step tests bit 2, so sharedViewModel is only stored.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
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
        // Runs only on the first pass after invalidateAll; later passes triggered by bits 1 and 2
        // change no view.
        if (dirtyFlags and 0x4L != 0L) {
            continueButton.setOnClickListener(continueClick)
            loginOptionsButton.setOnClickListener(loginOptionsClick)
            kretaButton.setOnClickListener(kretaClick)
        }
    }

    /**
     * Replaces the -1 start value with bit 4 alone, so the pending first pass is the one that
     * attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
