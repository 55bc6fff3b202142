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
import billing.observeBillingInfo
import choicedialog.setOnChangeProfileListener
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import app.ui.binding.BaseSalesPageBinding
import extensions.applyWindowInsets
import extensions.isDarkTheme
import extensions.registerBackCallback
import extensions.setNavigationBarColor
import extensions.setNavigationBarLight
import extensions.setStatusBarColor
import extensions.setStatusBarLight
import fragmentlaunch.launchWhenStarted
import onboarding.OnboardingViewModel
import app.onboarding2.OnboardingSalesFragmentArgs
import onboardingsales.OnboardingSalesViewModel
import app.onboarding2.SubscribeObserversCoroutine
import thirdpartylogin.listenForDismissRequest
import thirdpartylogin.listenForLoginRequest

class OnboardingSalesFragment : BaseFragment() {

    override lateinit var viewModel: OnboardingSalesViewModel
    private val args: OnboardingSalesFragmentArgs by navArgs()
    lateinit var sharedViewModel: OnboardingViewModel
    private var currentBinding: BaseSalesPageBinding? = null
    val binding get() = currentBinding!!

    internal val lessonResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onLessonResult(result.resultCode)
    }

    internal val shopResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onShopResult(result.resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.playIntroLesson(args.introLessonType)
        requireActivity().registerBackCallback()
        listenForLoginRequest(sharedViewModel::onAuthButtonClicked)
        listenForDismissRequest(viewModel::onThirdPartyLoginSkipped)
        setOnChangeProfileListener(sharedViewModel::onChangeProfileButtonClicked)
        observeBillingInfo(this) { viewModel.onBillingInfoObtained(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().applyWindowInsets()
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
        requireActivity().setNavigationBarColor(R.color.black_2)
        requireActivity().setNavigationBarLight(!requireActivity().isDarkTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener {
            sharedViewModel.onChangeProfileButtonClicked(requireActivity())
            true
        }
        launchWhenStarted(SubscribeObserversCoroutine(this))
        bindLoading(viewModel.observeLoading())

        binding.errorView.setOnErrorDismissListener { findNavController().popBackStack() }
    }
}
