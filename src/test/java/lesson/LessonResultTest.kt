package lesson

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** Taking a lesson to its end: after its last exercise come the lesson's result and the learner's progress. */
@RunWith(RobolectricTestRunner::class)
class LessonResultTest {

    @Test
    fun afterItsLastExerciseTheLessonShowsItsResultAndTheExpressionsLearned() {
        val activity = LessonExercises.openLesson(201L)
        val root = activity.window.decorView
        // past the flash card, the answer, its check, then on from the feedback
        listOf("Continue", "coffee", "Continue", "Continue").forEach { StartScreen.tap(root, it) }

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is LessonResultSummaryFragment })
        StartScreen.tap(root, "Continue")
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is UserProgressSummaryFragment })
        assertTrue("coffee" in StartScreen.visibleTexts(root))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
