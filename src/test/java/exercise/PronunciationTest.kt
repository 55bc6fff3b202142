package exercise

import android.view.View
import app.model.ExerciseType
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import lesson.LessonExercises
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** The pronunciation exercise opens with its record button ready. */
@RunWith(RobolectricTestRunner::class)
class PronunciationTest {

    @Test
    fun theExerciseOpensWithItsRecordButton() {
        val activity = LessonExercises.openExercise(103L, ExerciseType.PRONUNCIATION)
        val screen = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<PronunciationFragment>().single()

        assertTrue(screen.requireView().findViewById<View>(R.id.recordButton)!!.isShown)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
