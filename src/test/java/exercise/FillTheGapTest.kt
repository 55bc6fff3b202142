package exercise

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import lesson.LessonExercises
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** After the intro and the lesson's flash cards, the lesson goes on to its fill-the-gap exercise, which takes the chosen word. */
@RunWith(RobolectricTestRunner::class)
class FillTheGapTest {

    @Test
    fun theLessonGoesOnFromItsFlashCardsToTheFillTheGapExerciseAndTakesTheChosenWord() {
        val activity = LessonExercises.openLesson(101L)
        StartScreen.tap(activity.window.decorView, "Next")
        StartScreen.tap(activity.window.decorView, "Continue")

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is DalsaLixFragment })
        assertTrue("Fill the gap." in StartScreen.visibleTexts(activity.window.decorView))
        StartScreen.tap(activity.window.decorView, "name")
        StartScreen.tap(activity.window.decorView, "Continue")
        assertTrue(LessonExercises.isPraised(activity))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
