/*
 * Hosts the dashboard navigation graph, with the bottom navigation bar wired to its controller.
 * The view model's loading flow decides whether the classroom tab is visible, and that choice is
 * reported back as a BottomNavigationViewState. The view model's actions select tabs. A startup
 * action from the intent arguments reaches the view model only on a fresh start. The binding lives
 * in a nullable field that onDestroy clears.
 */
package com.belriria.student.feature.dashboard

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import animation.AnimationRunner
import app.base.BaseActivity
import app.dashboard.DashboardAction
import app.dashboard.DashboardActivityArgs
import app.dashboard.DashboardView
import app.navigation.BottomNavigationViewState
import app.ui.binding.ActivityDashboardBinding
import com.belriria.student.R
import fragmentlaunch.launchWhenStartedForActivity
import javax.inject.Inject

/**
 * The app's home: the learn, practice and profile tabs (dashboard_graph) with their bottom navigation, and the
 * classroom tab for a class member.
 */
class DashboardActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: DashboardView

    @Inject
    lateinit var suspendedAnimationRunner: AnimationRunner

    /**
     * Null when the intent has no extras, in which case the startup action passed on is null too.
     */
    val args: DashboardActivityArgs? by lazy { intent?.extras?.let { DashboardActivityArgs.fromBundle(it) } }

    var binding: ActivityDashboardBinding? = null
        private set

    lateinit var navController: NavController
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityDashboardBinding>(this, R.layout.activity_dashboard)
        binding.lifecycleOwner = this
        this.binding = binding

        navController = (supportFragmentManager.findFragmentById(R.id.dashboardNavHost) as NavHostFragment).navController
        binding.bottomNav.setupWithNavController(navController)

        // The view model's "loading" flow tells whether the user is a class member: the classroom tab shows then.
        launchWhenStartedForActivity {
            viewModel.observeLoading().collect { member ->
                binding.bottomNav.menu.findItem(R.id.classroomClassListFragment).isVisible = member
                // Reports which bar is now shown; for example, true gives WITH_CLASSROOM.
                viewModel.onBottomNavigationViewStateChanged(
                    if (member) BottomNavigationViewState.WITH_CLASSROOM else BottomNavigationViewState.WITHOUT_CLASSROOM
                )
            }
        }
        launchWhenStartedForActivity {
            viewModel.getActions().collect { action ->
                when (action) {
                    DashboardAction.ShowClassroomTab -> binding.bottomNav.selectedItemId = R.id.classroomClassListFragment
                    // The bar switches to the learn tab only if the classroom tab is selected; any
                    // other selected tab stays as it is.
                    DashboardAction.HideClassroomTab ->
                        if (binding.bottomNav.selectedItemId == R.id.classroomClassListFragment) {
                            binding.bottomNav.selectedItemId = R.id.learnFragment
                        }
                    DashboardAction.NavigateToLearnTab -> binding.bottomNav.selectedItemId = R.id.learnFragment
                }
            }
        }
        // A restored activity skips this, so the startup action is not handed to the view model
        // again after re-creation.
        if (savedInstanceState == null) {
            viewModel.setStartupAction(args?.startupAction)
        }
    }

    override fun onDestroy() {
        // The collectors above keep using the local binding captured in onCreate; only this field
        // is cleared.
        binding = null
        super.onDestroy()
    }
}
