/*
 * Hosts the onboarding item steps in a nested navigation host. Its graph is inflated and given a
 * default "step" argument of TargetLanguageStep before it is attached. The view binding exists
 * only between onCreateView and onDestroyView. The toolbar's back arrow first pops the nested back
 * stack, and hands the press to the activity only when nothing there can be popped.
 */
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
import app.ui.view.applyPaddingInsets
import app.ui.view.isDarkTheme
import app.ui.view.setNavBarLight as setNavigationBarLight
import app.ui.view.setStatusBarColor
import app.ui.view.setStatusBarLight
import fragmentlaunch.launchWhenStarted
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.subscribeToActions

class OnboardingItemContainerFragment : BaseFragment() {

    override lateinit var viewModel: OnboardingItemContainerViewModel
    /**
     * Held only while the view exists; onDestroyView clears it so the fragment keeps no reference
     * to a destroyed view tree.
     */
    private var currentBinding: OnboardingItemContainerBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OnboardingItemContainerBinding.inflate(inflater, container, false)
        this.currentBinding = binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val insetView = binding.root

        insetView.applyPaddingInsets()

        // The cast throws if no NavHostFragment is found under onboardingItemHostFragment.
        val navHost = childFragmentManager.findFragmentById(R.id.onboardingItemHostFragment) as NavHostFragment
        val inflater = navHost.navController.navInflater
        val graph = inflater.inflate(R.navigation.onboarding_item_graph)

        // The argument is added before the graph is set, so the start destination receives
        // TargetLanguageStep as its "step" when none is passed.
        graph.addArgument("step", NavArgument.Builder().setDefaultValue(OnboardingItemStep.TargetLanguageStep).build())

        val host =  childFragmentManager.findFragmentById(R.id.onboardingItemHostFragment) as NavHostFragment
        host.navController.graph = graph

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
        // Passes the inverse of isDarkTheme, so the light navigation bar is requested only outside
        // dark theme.
        requireActivity().setNavigationBarLight(!requireActivity().isDarkTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted { subscribeToActions(this@OnboardingItemContainerFragment) }

        currentBinding!!.toolbar.setNavigationOnClickListener {
            // On the first item popBackStack returns false, so the press is passed on to the
            // activity.
            if (!navigateBack()) {
                activity?.onBackPressed()
            }
        }
    }

    // Steps back inside the onboarding items; false when the first item is shown.
    private fun navigateBack(): Boolean =
        (childFragmentManager.findFragmentById(R.id.onboardingItemHostFragment) as NavHostFragment).navController.popBackStack()
}
