/*
 * Hosts onboarding by setting up the splash screen, edge-to-edge layout and data binding, then
 * turning the view model's action stream into activity launches or navigation. Login and lesson
 * screens start through result launchers whose results go to handler objects. Results from the
 * request-code API are forwarded to the view model, tagged with the onboarding login path.
 * Deeplink JSON goes to the processor. The deeplink dispatcher handles browser and profile-setup
 * actions in this class.
 */
package com.belriria.student.feature.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge as enableSystemEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import animation.ViewAnimator
import app.base.BaseActivity
import app.deeplink.DeeplinkProcessor
import app.deeplink.DeeplinkActionObserverImpl
import app.locale.AppLocaleController
import app.login.DktLoginPath
import app.login.subscribeToAuthenticationActions
import permission.PermissionRequester
import purchase.VerifyPendingPurchaseWorkScheduler
import app.startlogger.AppStartLogger
import app.ui.binding.ActivityOnboardingBinding
import app.ui.view.applyMarginInsets
import com.belriria.student.R
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import dagger.hilt.android.AndroidEntryPoint
import fragmentlaunch.launchWhenStartedForActivity
import javax.inject.Inject
import onboarding.flow.LessonResultHandler
import onboarding.flow.OnboardingResultHandler
import onboarding.flow.OnboardingView
import org.json.JSONObject

@AndroidEntryPoint
class OnboardingActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: OnboardingView

    @Inject
    internal lateinit var navigationRouter: ViewAnimator

    @Inject
    lateinit var deeplinkProcessor: DeeplinkProcessor

    @Inject
    lateinit var appLocaleController: AppLocaleController

    @Inject
    internal lateinit var featureFlags: PermissionRequester

    @Inject
    lateinit var deeplinkActionObserver: DeeplinkActionObserverImpl

    @Inject
    lateinit var verifyPendingPurchaseWorkScheduler: VerifyPendingPurchaseWorkScheduler

    @Inject
    lateinit var appStartLogger: AppStartLogger

    val args: OnboardingActivityArgs? by lazy { intent?.extras?.let { OnboardingActivityArgs.fromBundle(it) } }

    /**
     * Launchers are registered as field initializers, before the activity starts, because
     * registerForActivityResult must be called by then.
     */
    val lessonResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LessonResultHandler(this))

    val dktLoginResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OnboardingResultHandler(this, 0))

    private var currentBinding: ActivityOnboardingBinding? = null
    /**
     * Valid only between setContentView in onCreate and onDestroy; reading it outside that window
     * throws.
     */
    val binding: ActivityOnboardingBinding
        get() = currentBinding!!

    override fun handleDeepLinkData(json: JSONObject?) {
        deeplinkProcessor.process(json)
    }

    /**
     * Empty on purpose, because edge-to-edge is enabled by the androidx call at the start of
     * onCreate.
     */
    override fun enableEdgeToEdge() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model sees each result before the base class does, including the one from the
        // request-code launch in LaunchDkt.
        viewModel.onActivityResult(DktLoginPath.ONBOARDING, this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate and setContentView, as the splash
        // API requires.
        val splashScreen = installSplashScreen()
        // Keeps the splash visible until the deeplink observer holds a non-null action.
        splashScreen.setKeepOnScreenCondition { deeplinkActionObserver.deeplinkAction.value == null }
        enableSystemEdgeToEdge()
        super.onCreate(savedInstanceState)
        appLocaleController.reapply()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        currentBinding = DataBindingUtil.setContentView<ActivityOnboardingBinding>(
            this,
            R.layout.activity_onboarding
        ).also { it.lifecycleOwner = this }

        val root = binding.root

        root.applyMarginInsets()

        bindLoading(viewModel.observeRefreshing())

        launchWhenStartedForActivity {
            // Runs only while the activity is started. A next-step action is replaced by
            // navigation to the onboarding item container, and any other unmatched action goes
            // straight to ActionCollector.
            viewModel.actions.collect {
                when (it) {
                    is OnboardingAction.LaunchDktLogin -> {
                        val intent = Intent(Actions.DKT_LOGIN).apply { putExtras(it.args) }
                        dktLoginResultLauncher.launch(intent)
                    }
                    is OnboardingAction.LaunchDkt -> {
                        val intent = Intent(Actions.DKT)
                        intent.putExtra("login", true)
                        // Uses the legacy request-code API, so its result comes back through
                        // onActivityResult rather than a launcher.
                        startActivityForResult(intent, 0)
                    }
                    is OnboardingAction.LaunchLesson -> {
                        val intent = Intent(Actions.LESSON).apply { putExtras(it.lessonArgs) }
                        lessonResultLauncher.launch(intent)
                    }
                    is OnboardingAction.NextStepOnboarding -> ActionCollector(this@OnboardingActivity).emit(OnboardingAction.NavigateToOnboardingItemContainer)
                    else -> ActionCollector(this@OnboardingActivity).emit(it)
                }
            }
        }

        this.subscribeToAuthenticationActions()

        // The lambda returns true only for the browser and profile-setup actions it handles, and
        // false for any other action.
        deeplinkActionObserver.initDeeplinkDispatcher(this) {
            when (it) {
                is DeeplinkAction.OpenExternalBrowser -> startActivity(it.intent)
                is DeeplinkAction.SetupProfile -> viewModel.startLogin()
                else -> {}
            }
            it is DeeplinkAction.OpenExternalBrowser || it is DeeplinkAction.SetupProfile
        }

        // A redirect from the launch extras goes to the view model only after the collectors above
        // are set up.
        args?.dktRedirect?.let(viewModel::handleDktRedirect)

        // Runs on every onCreate, including recreation, with empty input data.
        verifyPendingPurchaseWorkScheduler.schedule(androidx.work.Data.EMPTY)

        lifecycle.addObserver(appStartLogger)
    }

    override fun onDestroy() {
        // Cleared so the destroyed activity's views are no longer held through the binding.
        currentBinding = null
        super.onDestroy()
    }
}
