/*
 * Gives subclassed activities shared setup. onCreate injects fields, creates the full-screen
 * loader and, while started, collects the view model's errors and support e-mail actions. Deep
 * link data reaches handleDeepLinkData from intent extras on external launches, and otherwise from
 * a Branch session started in onStart and re-initialised in onNewIntent.
 */
package app.base

import analytics.ErrorHandler
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge as enableActivityEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.belriria.student.network.error.showErrorDialog
import fragmentlaunch.launchWhenStartedForActivity
import injection.HasDispatchingInjector
import io.branch.referral.Branch
import io.branch.referral.BranchError
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import launcher.ActivityLauncher
import org.json.JSONObject
import support.feedback.EmailClient
import ui.overlay.OverlayPopup

/**
 * Base activity: injects dependencies, shows a full-screen loader, handles errors,
 * support e-mail actions and deep link data.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read in onCreate right after injection, so a subclass must be able to provide it by then.
     */
    abstract val viewModel: ViewModelContract

    open fun enableEdgeToEdge() {
        enableActivityEdgeToEdge()
    }

    @Inject
    lateinit var networkErrorDialogRecorder: ErrorHandler

    @Inject
    lateinit var emailClient: EmailClient

    /**
     * Created in onCreate and cleared in onDestroy; while it is null, showing or hiding does
     * nothing.
     */
    private var fullScreenLoader: OverlayPopup? = null

    fun bindLoading(isLoading: StateFlow<Boolean>) {
        launchWhenStartedForActivity {
            isLoading.collect {
                if (it) {
                    showFullScreenLoader()
                } else {
                    hideFullScreenLoader()
                }
            }
        }
    }

    fun hideFullScreenLoader() {
        fullScreenLoader?.dismiss()
    }

    /**
     * Handle branch deeplink data whichis send through activity launch.
     * [deepLinkData] -> contains deep linked data
     */
    open fun handleDeepLinkData(deepLinkData: JSONObject?) = Unit

    /**
     * If showing the overlay throws, the exception goes to the view model and is not rethrown.
     */
    fun showFullScreenLoader() {
        try {
            fullScreenLoader?.show()
        } catch (exception: Exception) {
            viewModel.reportError(exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before injection, so an override can't use injected
        // fields.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        (application as? HasDispatchingInjector)?.let {
            it.androidInjector()?.inject(this)
        }
        fullScreenLoader = OverlayPopup(this)
        launchWhenStartedForActivity {
            // Each error is recorded before its dialog is shown; a newer error cancels handling of
            // the previous one.
            viewModel.errors.collectLatest {
                networkErrorDialogRecorder.handleError(it)
                showErrorDialog(it)
            }
        }
        launchWhenStartedForActivity {
            viewModel.baseActions.collectLatest {
                when (it) {
                    is UiEvent.OpenUserSupportEmail -> {
                        emailClient.openUserSupportEmail(
                            activity = this@BaseActivity,
                            debugException = it.throwable,
                            errorCode = it.lessonId,
                            invitationCode = it.publicAdministrationAuthToken
                        )
                    }
                }
            }
        }
        // External launches build the payload from intent extras instead of Branch; a missing
        // extra is put as null, which makes JSONObject.put drop that key.
        if(ActivityLauncher.isExternalLaunch(this)) {
            val jsonData =  JSONObject()
            jsonData.put("openKey", "909")
            jsonData.put("idp_id_token", intent.getStringExtra("idp_id_token"))
            jsonData.put("dkt_assignment_id", intent.getStringExtra("dkt_assignment_id"))
            jsonData.put("lesson_id", intent.getStringExtra("lesson_id"))
            handleDeepLinkData(jsonData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fullScreenLoader = null
    }

    /**
     * Used by both init and reInit; referringParams may be null and the error is not inspected.
     */
    private val branchCallback: Branch.BranchReferralInitListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                handleDeepLinkData(referringParams)
        }
    }

    /**
     * Outside external launches, this swaps in the new intent and forces a new Branch session, so
     * the new link arrives through branchCallback.
     */
    final override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        if(!ActivityLauncher.isExternalLaunch(this)) {
            intent = newIntent
            intent.putExtra("branch_force_new_session", true)
            val branch: Branch.InitSessionBuilder = Branch.sessionBuilder(this)
            branch.withCallback(branchCallback)
            branch.reInit()
        }
    }

    /**
     * Starts a Branch session from the intent data on every start; if this throws,
     * handleDeepLinkData receives null.
     */
    override fun onStart() {
        super.onStart()
        if(!ActivityLauncher.isExternalLaunch(this)) {
            intent.putExtra("branch_force_new_session", true)
            try {
                val branch: Branch.InitSessionBuilder = Branch.sessionBuilder(this)
                branch.withCallback(branchCallback)
                branch.withData(intent.data)
                branch.init()
            } catch (exception: Exception){
                handleDeepLinkData(null)
            }
        }
    }
}
