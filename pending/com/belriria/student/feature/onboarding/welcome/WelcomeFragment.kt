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
import app.ui.view.setNavigationBarColor
import app.ui.view.setNavigationBarLight
import app.ui.view.setStatusBarColor
import app.ui.view.setStatusBarLight
import billing.info.setBillingInfoListener
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import onboarding.flow.OnboardingView

class WelcomeFragment : BaseFragment() {
    override lateinit var viewModel: WelcomeViewModel

    lateinit var sharedViewModel: OnboardingView
    lateinit var deeplinkActionObserver: DeeplinkActionObserverImpl


    val binding: WelcomeBinding
        get() = currentBinding!!

    // Backing field
    private var currentBinding: WelcomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("CHOICE_REQUEST_KEY") { _, _ ->
            sharedViewModel.launchLogin()
        }
        listenForLoginRequest(sharedViewModel::onAuthButtonClicked)
        listenForTermsAndConditionsRequest(sharedViewModel::startLogin)
        setBillingInfoListener {
            sharedViewModel.onLoginSucceeded()
        }
        setUserCredentialsListener(sharedViewModel::onOrganizationLoginFinished)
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
            this.lifecycleOwner = viewLifecycleOwner // needed for liveData
        }

        // Setup view
        binding.root.applyPaddingInsets()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        requireActivity().setNavigationBarColor(R.color.white_light)
        requireActivity().setStatusBarLight(!requireActivity().isDarkTheme)
        requireActivity().setNavigationBarLight(!requireActivity().isDarkTheme)
        requireActivity().setStatusBarColor(R.color.purple_main)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Deeplink listening
        deeplinkActionObserver.initDeeplinkDispatcher(viewLifecycleOwner) { deeplinkAction ->
            viewModel.onDeeplinkReceived(deeplinkAction)
        }

        launchWhenStarted {
            viewModel.actions.collect { action ->
                sharedViewModel.onWelcomeAction(action)
            }
        }

        launchWhenStarted {
            viewModel.appearanceFlow.collect { (appearance, user) ->
                sharedViewModel.setAppbarVisibility(!(user?.onboardingCompleted ?: false) && appearance.showAppBar)
            }
        }

        launchWhenStarted {
            sharedViewModel.onboardingTypeFlow.collect {
                viewModel.setupOnboardingType(onboardingType = it)
            }
        }

    }

}
