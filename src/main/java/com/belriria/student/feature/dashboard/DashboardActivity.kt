package com.belriria.student.feature.dashboard

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import animation.AnimationRunner
import app.base.BaseActivity
import app.dashboard.DashboardActivityArgs
import app.dashboard.DashboardView
import app.ui.binding.ActivityDashboardBinding
import com.belriria.student.R
import javax.inject.Inject

/** The app's home: the learn, practice and profile tabs (dashboard_graph) with their bottom navigation. */
class DashboardActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: DashboardView

    @Inject
    lateinit var suspendedAnimationRunner: AnimationRunner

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

        bindLoading(viewModel.observeLoading())
        if (savedInstanceState == null) {
            viewModel.setStartupAction(args?.startupAction)
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
