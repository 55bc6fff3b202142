/*
 * Hosts velta_rex_graph and picks its start destination and start arguments from the mode in the
 * intent extras. CyroDex and UpdateVersion modes build their own argument bundles, and any other
 * mode starts the institutional login with the raw extras. The graph is inflated in code so its
 * start destination can be changed before it is set. The activity then shows loading from the
 * shared view model, handles its login flow actions while started, and forwards activity results
 * to it.
 */
package com.belriria.student.feature.institutional_user

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.login.DktLoginPath
import app.login.subscribeToAuthenticationActions
import com.belriria.student.R
import cyrodex.CyroDexArgs
import javax.inject.Inject
import launcher.ActivityLauncher
import fragmentlaunch.launchWhenStartedForActivity
import veltarex.LoginFlowAction
import veltarex.VeltaRexActivityArgs
import veltarex.VeltaRexSharedViewModel

/**
 * The full-screen blocker (velta_rex_graph): an institutional login flow, the DKT offboarding blocker or the
 * update-the-app screen, as the mode of its [VeltaRexActivityArgs] says.
 */
class VeltaRexActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: VeltaRexSharedViewModel

    /**
     * Lazy so the intent is read only when first needed; the !! throws if the activity was started
     * without extras.
     */
    private val args: VeltaRexActivityArgs by lazy { VeltaRexActivityArgs.fromBundle(intent.extras!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_velta_rex)

        // The cast requires the veltaRexNavHost container to hold a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.veltaRexNavHost) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.velta_rex_graph)
        val startArgs = when (val mode = args.mode) {
            is VeltaRexActivityMode.CyroDex -> {
                graph.setStartDestination(R.id.cyroDexFragment)
                CyroDexArgs(mode.title, mode.description, mode.primaryButtonLabel, mode.secondaryButtonLabel).toBundle()
            }
            is VeltaRexActivityMode.UpdateVersion -> {
                graph.setStartDestination(R.id.updateVersionFragment)
                // These keys must match the argument names UpdateVersionFragmentArgs reads,
                // because this bundle is built by hand.
                bundleOf("message" to mode.message, "primaryButtonLabel" to mode.primaryButtonLabel)
            }
            else -> {
                graph.setStartDestination(R.id.institutionalLoginFragment)
                // The whole intent extras become the start arguments of the login screen.
                intent.extras
            }
        }
        // Must follow setStartDestination; this call is what delivers startArgs to the chosen
        // start destination.
        navController.setGraph(graph, startArgs)

        bindLoading(viewModel.isLoading)
        launchWhenStartedForActivity {
            viewModel.actions.collect {
                when (it) {
                    LoginFlowAction.ContinueB2cToDktLoginFlow -> Unit // the institutional login screen goes on with the DKT login
                    LoginFlowAction.RestartApplication -> ActivityLauncher.restartApplication(this@VeltaRexActivity)
                }
            }
        }
        subscribeToAuthenticationActions()
    }

    // The DKT login's result (the school account of a B2C learner's switch)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model sees the result before super, tagged with the B2C to DKT login path.
        viewModel.onActivityResult(DktLoginPath.B2C_TO_DKT_LOGIN, this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
