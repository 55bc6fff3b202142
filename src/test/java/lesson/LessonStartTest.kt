/*
 * Robolectric tests of the lesson screen against a back end started once for the class. One test
 * opens lesson 101 through its launch intent after a guest login, then checks the loaded state and
 * the intro dialog. Another leaves lesson 201 midway and then asks the sync_timer endpoint
 * directly for the remaining time. The last writes the lesson container's arguments through a
 * Parcel and compares the lesson items after reading them back.
 */
package lesson

import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import app.actions.LessonItemContainerFragmentArgs
import com.belriria.student.BelririaApplication
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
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

/** Taking a lesson: the lesson screen loads the lesson from the back end and opens with its intro; back asks before leaving it, and the time used reaches the back end. */
@RunWith(RobolectricTestRunner::class)
class LessonStartTest {

    @Test
    fun aLessonIsLoadedAndOpensWithItsIntroTheFirstTime() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(101L, LessonType.AUDIO_VIDEO_LESSON))) as LessonActivity

        // A null lesson state fails here too, since null is not 101.
        assertEquals(101L, activity.viewModel.observeLessonState().value?.id)
        // single() requires exactly one fragment at the top level; the intro is looked for among
        // its children and must be resumed, not only added.
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.single()
        assertTrue(host.childFragmentManager.fragments.any { it is ValteVelDialogFragment && it.isResumed })
    }

    @Test
    fun backMidwayAsksToLeaveAndTheTimeUsedReachesTheServer() {
        val activity = LessonExercises.openLesson(201L)
        // Five seconds pass on the clock, so the timer has run before back is pressed.
        StartScreen.idle(5000) // the learning timer runs
        activity.onBackPressedDispatcher.onBackPressed()
        StartScreen.idle()
        // Exactly one ChoiceFragment must be shown. "Leave" is tapped inside its dialog's own
        // window, not in the activity's.
        val dialog = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<ChoiceFragment>().single()
        StartScreen.tap(dialog.requireDialog().window!!.decorView, "Leave")
        assertTrue(activity.isFinishing)
        // The back end is asked only after leaving, so this checks what was sent on leaving.
        assertTrue(secondsLeftToLearn() < 900)
    }

    // The learning time that the back end has left for the user today, asked as the timer asks it.
    private fun secondsLeftToLearn(): Long {
        val component = (RuntimeEnvironment.getApplication() as BelririaApplication).appComponent
        // The token is read on the main looper through the app's user repository.
        val token = StartScreen.runWithMainLooper { component.userRepositoryProvider.get().getUser().token }
        // The endpoint path is appended to the API address read from a system property.
        val connection = URL(System.getProperty(StartScreen.API_URL_PROPERTY) + "1/users/sync_timer").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"burned_time": 0, "init_new_session": false}""".toByteArray()) }
        val answer = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        // The value is divided by 1000 and truncated, so 850000 becomes 850 and 850999 also
        // becomes 850.
        return answer.getAsJsonObject("lesson_timer_statistics").get("timer_available_time").asLong / 1000
    }

    @Test
    fun theLessonWrittenToAParcelWhenTheAppIsStoppedKeepsItsExercises() {
        val activity = LessonExercises.openLesson(102L)
        val container = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<LessonItemContainerFragment>().single()
        // the system parcels the screen's arguments when it stops the app in the background
        val parcel = Parcel.obtain().apply { writeBundle(container.requireArguments()); setDataPosition(0) }
        val restored = LessonItemContainerFragmentArgs.fromBundle(parcel.readBundle(javaClass.classLoader)!!).lesson

        // The items parcelled and read back must equal those in the live arguments.
        assertEquals(LessonItemContainerFragmentArgs.fromBundle(container.requireArguments()).lesson.lessonItems, restored.lessonItems)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
