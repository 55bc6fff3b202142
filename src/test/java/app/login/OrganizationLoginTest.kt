package app.login

import com.belriria.student.BelririaApplication
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** Logging in with an organisation's code and password, as the app wires it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrganizationLoginTest {

    private val authenticator = (RuntimeEnvironment.getApplication() as BelririaApplication).appComponent.authenticatorApiProvider.get()

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneLogsInAsTheOrganisationsUser() = StartScreen.runWithMainLooper {
        val error = runCatching { authenticator.loginWithOrganizationCode("ORG-2024", "wrong", false, false, false).first() }.exceptionOrNull()
        assertEquals(BelririaApiError(400, "Wrong organisation code or password."), error)

        val user = authenticator.loginWithOrganizationCode("ORG-2024", "school2024", false, false, false).first()
        assertEquals("Example Language School", user.fullName)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
