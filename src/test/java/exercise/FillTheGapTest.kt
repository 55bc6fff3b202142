/*
 * Plays lesson 101 from its start and opens exercise 202 directly, tapping answer words and
 * Continue in both cases. The second test then works the LessonItemContainerFragment that wraps
 * the exercise. Its help button fills the container with the mini grammar, and a click on
 * frameLayout brings up a LeaveReviewFragment whose primary button starts out disabled.
 */
package exercise

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import lesson.LessonExercises
import android.view.View
import app.model.ExerciseType
import com.belriria.student.R
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** After the intro and the lesson's flash cards, the lesson goes on to its fill-the-gap exercise, which takes the chosen word; a grammar exercise's mini grammar takes feedback. */
@RunWith(RobolectricTestRunner::class)
class FillTheGapTest {

    @Test
    fun theLessonGoesOnFromItsFlashCardsToTheFillTheGapExerciseAndTakesTheChosenWord() {
        val activity = LessonExercises.openLesson(101L)
        // "Next" leaves the lesson's intro and "Continue" leaves its flash card; only after both
        // is the fill-the-gap fragment shown.
        StartScreen.tap(activity.window.decorView, "Next")
        StartScreen.tap(activity.window.decorView, "Continue")

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is DalsaLixFragment })
        assertTrue("Fill the gap." in StartScreen.visibleTexts(activity.window.decorView))
        StartScreen.tap(activity.window.decorView, "name")
        StartScreen.tap(activity.window.decorView, "Continue")
        assertTrue(LessonExercises.isPraised(activity))
    }

    @Test
    fun theGrammarExercisesMiniGrammarTakesFeedbackOnItsExplanation() {
        val activity = LessonExercises.openExercise(202L, ExerciseType.FILL_THE_GAP_SHARED_GRAMMAR)
        // The answer word "are" is awaited before it is tapped, because the exercise loads
        // asynchronously.
        StartScreen.awaitTexts(activity.window.decorView, listOf("are"))
        listOf("are", "Continue").forEach { StartScreen.tap(activity.window.decorView, it) }
        assertTrue(LessonExercises.isPraised(activity))
        // single() throws unless exactly one container fragment is shown.
        val container = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<LessonItemContainerFragment>().single()
        container.binding.helpButton.performClick() // opens the mini grammar
        StartScreen.idle()
        // A child view in the container shows that the mini grammar was added to it.
        assertTrue(container.binding.container.childCount > 0)

        container.binding.frameLayout.performClick()
        StartScreen.idle()
        val feedback = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<LeaveReviewFragment>().single()
        // The send button starts disabled, so no feedback can be sent before the learner writes
        // any.
        assertFalse(feedback.requireView().findViewById<View>(R.id.primaryButton)!!.isEnabled)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
