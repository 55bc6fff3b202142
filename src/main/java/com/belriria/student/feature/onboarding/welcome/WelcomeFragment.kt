/*
 * Shows the welcome screen of onboarding and hands every user result to the shared onboarding view
 * model. The onCreate method registers fragment-result listeners for the choice, login, terms,
 * info and credentials requests, and each routes to that shared model. The onCreateView method
 * inflates the data binding and wires both view models into it. The onStart method reapplies the
 * system bar styling. The onViewCreated method dispatches deeplinks and starts three subscriptions
 * tied to the started state.
 */
package com.belriria.student.feature.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import app.deeplink.DeeplinkActionObserverImpl
import app.onboarding.organizationlogin.setUserCredentialsListener
import app.onboarding.thirdpartylogin.listenForLoginRequest
import app.onboarding.welcome.WelcomeViewModel
import app.termsandconditions.listenForTermsAndConditionsRequest
import app.ui.binding.WelcomeBinding
import app.ui.view.applyPaddingInsets
import app.ui.view.isDarkTheme
import app.ui.view.setNavigationBarColor2
import app.ui.view.setNavBarLight
import app.ui.view.setStatusBarColor
import app.ui.view.setStatusBarLight
import billing.info.listenForInfoResult
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import onboarding.flow.OnboardingView
import app.onboarding.welcome.SubscribeToActionsCoroutine
import app.onboarding.welcome.SubscribeToAppearanceCoroutine
import app.onboarding.welcome.SubscribeToOnboardingTypeCoroutine
import com.belriria.student.feature.deeplink.model.DeeplinkAction

class WelcomeFragment : BaseFragment() {
    override lateinit var viewModel: WelcomeViewModel

    /**
     * These must be injected before onCreate, because the bound references there read
     * sharedViewModel at once and would throw if it were unset.
     */
    lateinit var sharedViewModel: OnboardingView
    lateinit var deeplinkActionObserver: DeeplinkActionObserverImpl


    /**
     * Valid only between onCreateView and onDestroyView; at any other time the non-null assertion
     * throws.
     */
    val binding: WelcomeBinding
        get() = currentBinding!!

    // Backing field
    private var currentBinding: WelcomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result bundle is ignored, so any result under this key starts login.
        setFragmentResultListener("CHOICE_REQUEST_KEY") { _, _ ->
            sharedViewModel.startLogin()
        }
        listenForLoginRequest(sharedViewModel::onAuthButtonClicked)
        listenForTermsAndConditionsRequest(sharedViewModel::startLogin)
        listenForInfoResult {
            sharedViewModel.onLoginSucceeded()
        }
        setUserCredentialsListener(sharedViewModel::onLoginSucceeded)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflate binding
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.welcome, container, false)

        // Apply binding settings
        binding.apply {
            this.viewModel = this@WelcomeFragment.viewModel
            this.sharedViewModel = this@WelcomeFragment.sharedViewModel
            // Using the view's lifecycle stops binding observations when the view is destroyed,
            // even while the fragment itself lives on.
            this.lifecycleOwner = viewLifecycleOwner // needed for liveData
        }

        // Setup view
        binding.root.applyPaddingInsets()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy after the view is gone, while the
        // fragment instance may be kept.
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        // These settings are applied on every start rather than once, so they are restored each
        // time the screen becomes visible again. Light bar styling is chosen only when the theme
        // is not dark.
        requireActivity().setNavigationBarColor2(R.color.white_light)
        requireActivity().setStatusBarLight(!requireActivity().isDarkTheme)
        requireActivity().setNavBarLight(!requireActivity().isDarkTheme)
        requireActivity().setStatusBarColor(R.color.purple_main)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Deeplink listening
        deeplinkActionObserver.initDeeplinkDispatcher(viewLifecycleOwner) { deeplinkAction ->
            when (deeplinkAction) {
                is DeeplinkAction.DktRedirect -> sharedViewModel.showDktRedirect(deeplinkAction)
                is DeeplinkAction.NeptunLogin -> sharedViewModel.openDeeplinkTarget(deeplinkAction)
                is DeeplinkAction.PublicAdministrationLogin -> sharedViewModel.openDeeplinkLink(deeplinkAction)
                is DeeplinkAction.ActivatePromotion -> sharedViewModel.openDeeplinkAction(deeplinkAction)
                else -> return@initDeeplinkDispatcher false.also { sharedViewModel.hideLoading() }
            }
            // Returning true marks one of the four known deeplink types as handled; any other type
            // hides the loading state and returns false instead.
            true
        }

        // Each subscription runs in its own launched block, so a long-running collection in one
        // does not hold up the others.
        launchWhenStarted {
            SubscribeToActionsCoroutine(this@WelcomeFragment).run()
        }

        launchWhenStarted {
            SubscribeToAppearanceCoroutine(this@WelcomeFragment).run()
        }

        launchWhenStarted {
            SubscribeToOnboardingTypeCoroutine(this@WelcomeFragment).run()
        }

    }

}
