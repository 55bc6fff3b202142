package app.login

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.BelririaApplication
import com.belriria.student.R
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import com.facebook.FacebookActivity
import kotlinx.coroutines.flow.collect
import com.belriria.student.feature.onboarding.organization_login.OrganizationLoginFragment
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/**
 * A new user logs in from the welcome screen with an organisation's code and password, and goes on as its member;
 * or with Facebook or Google (their stand-in accounts), and goes on with the onboarding as that provider's user.
 */
@RunWith(RobolectricTestRunner::class)
class OrganizationLoginTest {

    @Test
    fun aWrongPasswordIsShownAndTheRightOneOpensTheDashboard() {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val activity = chooseFromWelcome(ORGANIZATION_OPTION)

        val sheet = shown<OrganizationLoginFragment>(activity)
        sheet.currentBinding.inputUserName.input.setText("ORG-2024")
        sheet.currentBinding.inputPassword.input.setText("wrong")
        press(sheet.requireView(), R.id.loginButton)
        // awaitTexts only waits for the message and supplies the failure text. The check reads the
        // visible texts again.
        assertTrue(StartScreen.awaitTexts(sheet.requireView(), listOf("Wrong organisation code or password.")).toString(),
            "Wrong organisation code or password." in StartScreen.visibleTexts(sheet.requireView()))

        sheet.currentBinding.inputPassword.input.setText("school2024")
        press(sheet.requireView(), R.id.loginButton)
        StartScreen.idle()

        val user = StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }
        assertTrue(user.isOrganizationMember && user.token != null)
        // After the right password, the login sheet is no longer among the shown fragments.
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).none { it is OrganizationLoginFragment })
        // the organisation's member has finished the onboarding on the server: the dashboard opens
        assertTrue(user.isOnboardingFinished)
        assertDashboardLoadsAndTheNextStartKeepsTheSession(activity)
    }

    @Test
    fun facebookLogsANewLearnerInAndTheSameAccountAgainGivesTheSameUser() {
        val first = logInFromWelcome(FACEBOOK_OPTION, ::finishFacebookLogin)
        assertEquals(AuthenticationProvider.FACEBOOK, first.authProvider)
        // The same account logging in again must give the same user id, not a newly created user.
        assertEquals(first.id, logOutAndInAgain(FACEBOOK_OPTION, ::finishFacebookLogin).id)
    }

    @Test
    fun googleLogsANewLearnerInAndTheSameAccountAgainGivesTheSameUser() {
        // The Google option needs no step on a provider screen here, so signIn does nothing.
        val first = logInFromWelcome(GOOGLE_OPTION) { }
        assertEquals(AuthenticationProvider.GOOGLE, first.authProvider)
        assertEquals(first.id, logOutAndInAgain(GOOGLE_OPTION) { }.id)
    }

    /**
     * Welcome → Log in → the login option at [option] → accept the terms; [signIn] does what the provider's screen does.
     * The learner goes on as after any login, saved with a session.
     */
    private fun logInFromWelcome(option: Int, signIn: (FragmentActivity) -> Unit): User {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val activity = chooseFromWelcome(option)
        signIn(activity)
        StartScreen.idle()

        val user = StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }
        assertTrue(user.token != null)
        // the server has the onboarding of a new learner finished: the app goes on to the dashboard
        assertDashboardLoadsAndTheNextStartKeepsTheSession(activity)
        return user
    }

    /**
     * The dashboard that the login at [activity] started loads the Learn tab's lessons with the session's token, and
     * the app's next start opens the dashboard again.
     */
    private fun assertDashboardLoadsAndTheNextStartKeepsTheSession(activity: FragmentActivity) {
        // nextStartedActivity takes the dashboard intent off the queue, so each login's start is
        // checked exactly once.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, started?.component?.className)
        val texts = StartScreen.awaitTexts(StartScreen.open(started).window.decorView, listOf("Hello!"))
        assertTrue(texts.toString(), "Hello!" in texts && texts.none { "log in again" in it })
        // A fresh launch with the saved session must go straight to the dashboard, not back to the
        // welcome screen.
        val next = StartScreen.launch()
        StartScreen.idle()
        assertEquals(DashboardActivity::class.java.name, shadowOf(next).nextStartedActivity?.component?.className)
    }

    /** The app from its launcher: welcome → Log in → the login option at [option] → accept the terms. */
    private fun chooseFromWelcome(option: Int): FragmentActivity {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = StartScreen.launch() as FragmentActivity
        StartScreen.tap(StartScreen.awaitFirstScreen(activity).requireView().rootView, "Log in")
        val options = shown<ThirdPartyLoginFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The option constants are adapter positions in the login list.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // turns that into a failure here.
        options.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        StartScreen.idle()
        val terms = shown<TermsAndConditionsFragment>(activity).requireView()
        // Both terms items are pressed before Continue, in this order.
        listOf(R.id.termsOfServiceItem, R.id.privacyPolicyItem, R.id.continueItem).forEach { press(terms, it) }
        return activity
    }

    private fun logOutAndInAgain(option: Int, signIn: (FragmentActivity) -> Unit): User {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        // collect() runs the logout flow to its end, so the session is gone before the next login
        // starts.
        StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().logout().collect() }
        return logInFromWelcome(option, signIn)
    }

    /** The Facebook login screen that the login started signs its account in, and its result returns to [activity]. */
    private fun finishFacebookLogin(activity: FragmentActivity) {
        // The Facebook login was started for a result. Running FacebookActivity on that same
        // intent and handing its result code and intent back to the waiting activity completes the
        // login.
        val request = shadowOf(activity).nextStartedActivityForResult
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, request.intent).create().get()
        shadowOf(activity).receiveResult(request.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
    }

    /** Presses the button of the item or included button layout [id] under [root]. */
    private fun press(root: View, id: Int) {
        // The item found by id is a wrapper layout. Its inner R.id.button is the view that handles
        // the click.
        root.findViewById<View>(id)!!.findViewById<View>(R.id.button)!!.performClick()
        StartScreen.idle()
    }

    /**
     * last() takes the most recently shown fragment of type T and throws if none is shown.
     */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T =
        LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<T>().last()

    companion object {
        // Adapter positions of the login options in the login list. Changing the list's order
        // changes which provider each test logs in with.
        const val GOOGLE_OPTION = 0
        const val FACEBOOK_OPTION = 1
        const val ORGANIZATION_OPTION = 2

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
