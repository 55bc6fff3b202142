package lesson

import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import com.belriria.student.model.core.LessonType
import launcher.lessonIntent
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** Taking a lesson to its end: after its last exercise come the lesson's result and the learner's progress. */
@RunWith(RobolectricTestRunner::class)
class LessonResultTest {

    @Test
    fun afterItsLastExerciseTheLessonShowsItsResultAndTheExpressionsLearned() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(201L, LessonType.AUDIO_VIDEO_LESSON))) as LessonActivity
        activity.viewModel.onResumeLesson()
        StartScreen.idle()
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
