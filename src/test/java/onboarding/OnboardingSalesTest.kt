/*
 * Each test first runs reachTheOffer, which takes a new guest through the welcome screen, the
 * choosers, the three stages of the story intro and "Start the test". It then finds the one
 * resumed OnboardingSalesFragment and answers the lesson activity that the offer started with
 * RESULT_OK. The tests then check the offer's price text, closing through the toolbar, and the buy
 * button. Buying ends with a Cancelled purchase update, the offer still shown and the user not
 * pro.
 */
package onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import com.belriria.student.R
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import kotlinx.coroutines.flow.first
import lesson.LessonExercises
import shop.billing.PurchaseResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** A new guest whose account is in the onboarding sale's A/B group reaches the sales offer after the story intro, and can skip it or try to buy. */
@RunWith(RobolectricTestRunner::class)
class OnboardingSalesTest {

    @Test
    fun aNewGuestReachesTheSalesOfferAfterTheStoryIntroAndItsIntroLesson() {
        val (_, sales) = reachTheOffer()
        // Waits until a text starting with "Only " is shown; the found texts become the failure
        // message.
        val texts = StartScreen.awaitTexts(sales.requireView(), listOf("Only "))
        assertTrue(texts.toString(), texts.any { it.startsWith("Only ") })
        // Once the price is shown, the loading overlay must be hidden.
        assertTrue(!sales.binding.loadingOverlay.isShown)
    }

    @Test
    fun skippingTheOfferGoesOnWithTheOnboardingToTheSignInOffer() {
        val (activity, sales) = reachTheOffer()
        // The close button is found by its content description, since it has no text;
        // findViewsWithText fills the list, and single() fails on zero or several matches.
        val close = ArrayList<View>().also { sales.binding.toolbar.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        close.single().performClick()
        StartScreen.idle()

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is ThirdPartyLoginFragment })
    }

    @Test
    fun buyingOpensTheStoresPurchaseAndTheUnpaidLearnerStaysOnTheOffer() {
        val (activity, sales) = reachTheOffer()
        StartScreen.awaitTexts(sales.requireView(), listOf("Only "))
        // The button sits inside the layout included as loadingButton, so it is looked up by id
        // under that root.
        sales.binding.loadingButton.root.findViewById<View>(R.id.button)!!.performClick()
        val component = (RuntimeEnvironment.getApplication() as BelririaApplication).appComponent
        // Waits for the first purchase update that the billing client emits after the tap.
        val outcome = StartScreen.runWithMainLooper { component.playStoreBillingClientProvider.get().purchaseUpdates.first() }
        StartScreen.idle()

        assertEquals(PurchaseResult.Cancelled, outcome)
        // Identity, not type: the very same sales fragment must still be resumed, not a new offer.
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it === sales })
        // The cancelled purchase must leave the stored user without pro.
        assertFalse(StartScreen.runWithMainLooper { component.userRepositoryProvider.get().getUser() }.isPro)
    }

    /** A new guest's onboarding up to the sales offer, whose intro lesson has handed its result back. */
    private fun reachTheOffer(): Pair<FragmentActivity, OnboardingSalesFragment> {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = StartScreen.launch() as FragmentActivity
        // Waits for the first screen, then works from the root of its view tree, so that later
        // screens in the same window are reachable too.
        val root = StartScreen.awaitFirstScreen(activity).requireView().rootView

        StartScreen.tap(root, "Continue")
        listOf("English", "Continue", "General English for everyday life", "Continue", "Deutsch", "Continue", "A1", "Continue")
            .forEach { StartScreen.tap(root, it) }
        repeat(3) { StartScreen.tap(root, "Continue") } // the story intro's stages
        StartScreen.tap(root, "Start the test")

        // single() fails if the offer is not resumed or appears twice.
        val sales = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<OnboardingSalesFragment>().single()
        // the offer first plays its intro lesson; the lesson screen hands its result back
        val lesson = shadowOf(activity).nextStartedActivity
        // Delivers RESULT_OK with an empty Intent to the activity as the lesson's result, which
        // the offer waits for.
        shadowOf(activity).receiveResult(lesson, Activity.RESULT_OK, Intent())
        return activity to sales
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
