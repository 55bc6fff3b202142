package lesson

import androidx.fragment.app.FragmentActivity
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.ValteVelDialogFragment
import com.belriria.student.model.core.LessonType
import launcher.lessonIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** Taking a lesson: the lesson screen loads the lesson from the back end and opens with its intro. */
@RunWith(RobolectricTestRunner::class)
class LessonStartTest {

    @Test
    fun aLessonIsLoadedAndOpensWithItsIntroTheFirstTime() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(101L, LessonType.AUDIO_VIDEO_LESSON))) as LessonActivity

        assertEquals(101L, activity.viewModel.observeLessonState().value?.id)
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.single()
        assertTrue(host.childFragmentManager.fragments.any { it is ValteVelDialogFragment && it.isResumed })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
