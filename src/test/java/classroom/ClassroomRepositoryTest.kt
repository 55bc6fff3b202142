package classroom

import org.robolectric.RuntimeEnvironment
import com.belriria.student.BelririaApplication
import com.belriria.student.network.error.ClassroomApiError
import com.belriria.student.network.error.ClassroomApiError.ClassroomApiErrorType
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** The classroom repository as the app wires it, against the back-end stand-in, for a trial user. */
@RunWith(RobolectricTestRunner::class)
class ClassroomRepositoryTest {

    private val component = (RuntimeEnvironment.getApplication() as BelririaApplication).appComponent

    @Test
    fun aClassIsJoinedByItsCodeAndListedWhileAnUnknownCodeIsRefused() = StartScreen.runWithMainLooper {
        val user = component.authenticatorApiProvider.get().loginAsTrial(null, true, false, false, false).first()
        component.userRepositoryProvider.get().saveUserSession(user)
        val repository = component.classroomRepositoryProvider.get()

        val error = runCatching { repository.getAssignmentsForUser(user, "NOPE42", "anna@example.com", "Anna").first() }.exceptionOrNull()
        assertEquals(ClassroomApiErrorType.CLASS_NOT_FOUND, (error as ClassroomApiError).type)
        assertEquals(emptyList<Any>(), repository.getClasses(user.id).first())

        assertEquals("Anna", repository.getAssignmentsForUser(user, "abc123", "anna@example.com", "Anna").first().fullName)
        val classes = repository.getClasses(user.id).first()
        assertEquals(listOf("ABC123"), classes.map { it.code })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
