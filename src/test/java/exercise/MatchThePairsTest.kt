/*
 * Opens the MATCH_THE_PAIRS exercise of lesson 103, waits until the two English words and their
 * two answers appear, and checks that MatchThePairsFragment is shown and lists all four.
 */
package exercise

import app.model.ExerciseType
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import lesson.LessonExercises
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** The match-the-pairs exercise lists the expressions to pair and the answers to pair them with. */
@RunWith(RobolectricTestRunner::class)
class MatchThePairsTest {

    @Test
    fun theExerciseShowsTheExpressionsAndTheirAnswers() {
        val activity = LessonExercises.openExercise(103L, ExerciseType.MATCH_THE_PAIRS)
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("hello", "ticket", "szia", "jegy"))

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is MatchThePairsFragment })
        // The explicit containsAll makes the test fail when any word never appeared, whatever
        // awaitTexts returned after its wait.
        assertTrue(texts.toString(), texts.containsAll(listOf("hello", "ticket", "szia", "jegy")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
