package exercise

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import launcher.lessonIntent
import lesson.LessonExercises
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** After the intro and the lesson's flash cards, the lesson goes on to its fill-the-gap exercise, which takes the chosen word. */
@RunWith(RobolectricTestRunner::class)
class FillTheGapTest {

    @Test
    fun theLessonGoesOnFromItsFlashCardsToTheFillTheGapExerciseAndTakesTheChosenWord() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(101L, LessonType.AUDIO_VIDEO_LESSON))) as LessonActivity
        activity.viewModel.onResumeLesson()
        StartScreen.idle()
        StartScreen.tap(activity.window.decorView, "Next")
        StartScreen.tap(activity.window.decorView, "Continue")

        assertTrue(shown(activity.supportFragmentManager).any { it is DalsaLixFragment })
        assertTrue("Fill the gap." in StartScreen.visibleTexts(activity.window.decorView))
        StartScreen.tap(activity.window.decorView, "name")
        StartScreen.tap(activity.window.decorView, "Continue")
        assertTrue(LessonExercises.isPraised(activity))
    }

    private fun shown(fragments: FragmentManager): List<Fragment> =
        fragments.fragments.filter { it.isResumed }.flatMap { listOf(it) + shown(it.childFragmentManager) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
