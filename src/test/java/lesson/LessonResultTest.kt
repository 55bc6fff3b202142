package lesson

import android.content.Intent
import android.view.View
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.WelreZaFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.share.TalroNixFragment
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** Taking a lesson to its end: after its last exercise come the lesson's result, the learner's progress and the streak earned. */
@RunWith(RobolectricTestRunner::class)
class LessonResultTest {

    @Test
    fun afterItsLastExerciseTheLessonShowsItsResultAndTheExpressionsLearned() {
        val activity = toResult()
        val root = activity.window.decorView
        // the one answer was right: all the stars, the answers, the percentage and the XP that the back end gave
        val result = listOf("Stars: 3/3", "Correct answers: 1/1", "100%", "+15 XP")
        // The test waits until all four texts appear, then checks that none is missing.
        assertTrue(StartScreen.awaitTexts(root, result).containsAll(result))
        StartScreen.tap(root, "Continue")
        // Continue leads from the result to the progress summary, which lists "coffee", the word
        // answered in toResult.
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is UserProgressSummaryFragment })
        assertTrue("coffee" in StartScreen.visibleTexts(root))
    }

    @Test
    fun afterTheProgressComeTheStreakEarnedItsShareItsIntrosAndTheSalesOffer() {
        val activity = toResult()
        val root = activity.window.decorView
        StartScreen.tap(root, "Continue")
        // Robolectric keeps the window hidden from its views, so the ring's Lottie drawable is shown as a phone shows it;
        // the ring plays before Continue goes on
        val progress = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<UserProgressSummaryFragment>().single()
        // In setVisible(true, false), the second argument, restart, is false, so the ring's
        // animation is not started over.
        progress.binding.ringLottieView.drawable.setVisible(true, false)
        StartScreen.idle()
        StartScreen.tap(root, "Continue")
        val shown = { LessonExercises.shown(activity.supportFragmentManager) }
        assertTrue(shown().any { it is LessonResultStreakFragment })
        // One lesson finished gives a streak of one day.
        assertTrue(StartScreen.visibleTexts(root).containsAll(listOf("1 day streak", "1")))

        StartScreen.tap(root, "Share")
        val share = shown().filterIsInstance<TalroNixFragment>().single()
        // The share sheet is a dialog with its own window, so its Share is looked for in that
        // window and not in the activity's.
        StartScreen.tap(share.requireDialog().window!!.decorView, "Share")
        // The chooser is not launched; Robolectric records it as the next started activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity.application).nextStartedActivity.action)
        // Back on the dialog closes the share sheet and returns to the streak screen.
        share.requireDialog().onBackPressed()
        StartScreen.idle()

        // a free learner's first streak: its intro, the widget intro, then the sales offer that the lesson's result brought
        StartScreen.tap(root, "Continue")
        assertTrue(shown().any { it is WelreZaFragment })
        StartScreen.tap(root, "Continue")
        val widgetIntro = shown().filterIsInstance<StreakWidgetIntroFragment>().single()
        // Closing the widget intro ends the streak screens, and the sales offer is started as a
        // new activity.
        widgetIntro.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        StartScreen.idle()
        // nextStartedActivity removes each intent it returns; the chooser was already taken at the
        // check above, so this one is the sales screen.
        val sales = StartScreen.open(shadowOf(activity.application).nextStartedActivity)
        assertTrue(StartScreen.awaitTexts(sales.window.decorView, listOf("You levelled up!")).contains("You levelled up!"))
    }

    /** Takes lesson 201 through its flash card and its answer to the lesson's result. */
    private fun toResult(): LessonActivity {
        val activity = LessonExercises.openLesson(201L)
        val root = activity.window.decorView
        // past the flash card, the answer, its check, then on from the feedback
        listOf("Continue", "coffee", "Continue", "Continue").forEach { StartScreen.tap(root, it) }
        // Every caller relies on the result summary being shown before it goes on.
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is LessonResultSummaryFragment })
        return activity
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
