package exercise

import app.model.ExerciseType
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import lesson.LessonExercises
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** The blanks exercise shows its text with a gap in place of each placeholder. */
@RunWith(RobolectricTestRunner::class)
class BlanksTest {

    @Test
    fun theExerciseShowsItsTextWithTheGap() {
        val activity = LessonExercises.openExercise(101L, ExerciseType.BLANKS_READING)
        val text = StartScreen.awaitTexts(activity.window.decorView, listOf("Thank")).first { it.startsWith("Thank") }

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is BlanksFragment })
        assertTrue(text, text.endsWith("!\u200B") && "{{" !in text && text.length > "Thank !".length)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
