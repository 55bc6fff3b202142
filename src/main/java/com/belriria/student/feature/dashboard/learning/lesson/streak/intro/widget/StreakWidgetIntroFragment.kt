/*
 * Shows a streak widget intro screen whose layout is bound to the view model as uiState. In
 * onCreate the sales mode from the navigation arguments is passed to openSales. Action handling is
 * delegated to SubscribeToActionsCollector through launchWhenStarted. Results of activities
 * started through resultLauncher go to an OnboardingResultHandler.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import com.belriria.student.architecture.base.BaseFragment
import app.ui.binding.StreakWidgetIntroBinding
import fragmentlaunch.launchWhenStarted
import onboarding.flow.OnboardingResultHandler
import streak.intro.widget.StreakWidgetIntroFragmentArgs
import streak.intro.widget.StreakWidgetIntroView
import streak.intro.widget.SubscribeToActionsCollector

class StreakWidgetIntroFragment : BaseFragment() {
    override lateinit var viewModel: StreakWidgetIntroView
    private var binding: StreakWidgetIntroBinding? = null

    /**
     * It is registered at construction, since activity result launchers must be registered before
     * the fragment is created.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), OnboardingResultHandler(this, 2)
    )

    /**
     * Both are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appWidgetManager: AppWidgetManager
    lateinit var widgetComponentName: ComponentName
    private val args: StreakWidgetIntroFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists.
        viewModel.openSales(args.salesMode)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StreakWidgetIntroBinding.inflate(inflater, container, false).also {
            it.uiState = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenStarted {
            // The collector receives the fragment itself and is invoked as a function.
            SubscribeToActionsCollector(this@StreakWidgetIntroFragment)()
        }
    }

}
