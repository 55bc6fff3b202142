/*
 * Shows the onboarding sales page. When created, it starts the intro lesson named by its
 * navigation arguments and wires login, dismiss, profile-change and info listeners to this
 * screen's view model or the shared onboarding view model. Both view model properties are lateinit
 * and are read in onCreate, so they must be assigned before then. A return from the shop activity
 * and an info result both lead to navigateToDashboard.
 */
package com.belriria.student.feature.onboarding.onboarding_sales

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing.info.listenForInfoResult
import app.choicedialog.setOnChangeProfileListener
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import app.ui.binding.BaseSalesPageBinding
import app.ui.view.isDarkTheme
import app.ui.view.registerBackCallback
import app.ui.view.setNavigationBarColor2
import app.ui.view.setNavBarLight
import app.ui.view.setStatusBarColor
import app.ui.view.setStatusBarLight
import fragmentlaunch.launchWhenStarted
import onboarding.flow.OnboardingResultHandler
import onboarding.flow.OnboardingView
import app.onboarding2.OnboardingSalesFragmentArgs
import app.onboarding2.OnboardingSalesView
import app.onboarding2.SubscribeObserversCoroutine
import app.onboarding.thirdpartylogin.listenForDismissRequest
import app.onboarding.thirdpartylogin.listenForLoginRequest

class OnboardingSalesFragment : BaseFragment() {

    override lateinit var viewModel: OnboardingSalesView
    private val args: OnboardingSalesFragmentArgs by navArgs()
    lateinit var sharedViewModel: OnboardingView
    private var currentBinding: BaseSalesPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of !!.
     */
    val binding get() = currentBinding!!

    /**
     * Both launchers are registered as property initializers, so registration happens while the
     * fragment is being constructed, as the Activity Result API requires.
     */
    internal val lessonResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OnboardingResultHandler(this, 1))

    /**
     * The result is ignored: any return from the launched activity, cancelled or not, leads to
     * navigateToDashboard.
     */
    internal val shopResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.navigateToDashboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so the intro lesson is requested once
        // per fragment creation and not again when only the view is recreated.
        viewModel.playIntroLesson(args.introLessonType)
        requireActivity().registerBackCallback()
        listenForLoginRequest(sharedViewModel::onAuthButtonClicked)
        listenForDismissRequest(viewModel::restoreState)
        setOnChangeProfileListener(sharedViewModel::onChangeProfileButtonClicked)
        listenForInfoResult { viewModel.navigateToDashboard() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No color is passed here, and onStart runs later and sets black_87.
        requireActivity().setStatusBarColor()
        currentBinding = BaseSalesPageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        requireActivity().setStatusBarLight(true)
        requireActivity().setStatusBarColor(R.color.black_87)
        requireActivity().setNavigationBarColor2(R.color.black_2)
        requireActivity().setNavBarLight(!requireActivity().isDarkTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every menu item opens the profile change whatever its id, and the click is always
        // reported as handled.
        binding.toolbar.setOnMenuItemClickListener {
            sharedViewModel.onChangeProfileButtonClicked(requireActivity())
            true
        }
        binding.toolbar.setNavigationOnClickListener { viewModel.dismiss() }
        binding.loadingButton.setOnClick { viewModel.launchBillingFlow(requireActivity()) }
        launchWhenStarted { SubscribeObserversCoroutine.subscribeObservers(this@OnboardingSalesFragment) }
        bindLoading(viewModel.observeLoading())
    }
}
