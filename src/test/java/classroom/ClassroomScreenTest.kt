package classroom

import com.belriria.student.BelririaApplication
import kotlinx.coroutines.flow.first
import launcher.classroomClassIntent
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** A class the learner joined opens with its name and its assignments' lessons. */
@RunWith(RobolectricTestRunner::class)
class ClassroomScreenTest {

    @Test
    fun aJoinedClassShowsItsAssignments() {
        val user = StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val joined = StartScreen.runWithMainLooper {
            val repository = app.appComponent.classroomRepositoryProvider.get()
            repository.getAssignmentsForUser(user, "abc123", "anna@example.com", "Anna").first()
            repository.getClasses(user.id).first().single()
        }
        val texts = StartScreen.visibleTexts(StartScreen.open(app.classroomClassIntent(joined)).window.decorView)

        assertTrue(texts.toString(), texts.containsAll(listOf("English A1 – Monday", "Greetings", "Hello!", "Yes or no")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
