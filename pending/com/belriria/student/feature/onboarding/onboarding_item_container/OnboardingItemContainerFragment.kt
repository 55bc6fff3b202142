package com.belriria.student.feature.onboarding.onboarding_item_container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep
import databinding.OnboardingItemContainerBinding
import extensions.applyPaddingInsets
import extensions.isDarkTheme
import extensions.setNavigationBarLight
import extensions.setStatusBarColor
import extensions.setStatusBarLight
import fragmentlaunch.launchWhenStarted
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.SubscribeToActionsJob

class OnboardingItemContainerFragment : BaseFragment() {

    override lateinit var viewModel: OnboardingItemContainerViewModel
    private var currentBinding: OnboardingItemContainerBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OnboardingItemContainerBinding.inflate(inflater, container, false)
        this.currentBinding = binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val insetView = binding.root

        insetView.applyPaddingInsets()

        val navHost = childFragmentManager.findFragmentById(R.id.onboardingItemHostFragment) as NavHostFragment
        val inflater = navHost.navController.navInflater
        val graph = inflater.inflate(R.navigation.onboarding_item_graph)

        graph.addArgument("step", NavArgument.Builder().setDefaultValue(OnboardingItemStep.TargetLanguageStep).build())

        val host =  childFragmentManager.findFragmentById(R.id.onboardingItemHostFragment) as NavHostFragment
        host.navController.setGraph(graph)

        return this.currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }


    override fun onStart() {
        super.onStart()
        requireActivity().setStatusBarLight(true)
        requireActivity().setStatusBarColor(R.color.black_87)
        requireActivity().setNavigationBarLight(!requireActivity().isDarkTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted(SubscribeToActionsJob(this))

        currentBinding!!.toolbar.setNavigationOnClickListener {
            if (!navigateBack()) {
                activity?.onBackPressed()
            }
        }
    }
}
