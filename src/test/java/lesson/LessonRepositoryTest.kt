/*
 * Runs the app's lesson repository, taken from the application's dependency graph, against the
 * back end that the class hook starts before any test. Each test first logs in as a trial user.
 * The first test evaluates one session of lesson 101 with no answers and a second session with two
 * chat goals. The second test evaluates a session id the server never issued and expects the API
 * error back.
 */
package lesson

import org.robolectric.RuntimeEnvironment
import api.request.LessonEvaluationRequest
import com.belriria.student.BelririaApplication
import com.belriria.student.model.core.LessonType
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** The lesson repository as the app wires it, against the back-end stand-in, for a trial user. */
@RunWith(RobolectricTestRunner::class)
class LessonRepositoryTest {

    private val component = (RuntimeEnvironment.getApplication() as BelririaApplication).appComponent
    /**
     * A getter, so each use asks the provider again; whether that returns the same repository
     * depends on the provider's scope.
     */
    private val repository get() = component.lessonRepositoryProvider.get()

    @Before
    fun logInAsTrialUser() {
        // The first user that the login flow emits is saved as the session, so the repository
        // calls in the tests run as that user.
        StartScreen.runWithMainLooper {
            val user = component.authenticatorApiProvider.get().loginAsTrial(null, true, false, false, false).first()
            component.userRepositoryProvider.get().saveUserSession(user)
        }
    }

    @Test
    fun aLessonIsEvaluatedByItsAnswersButAChatbotLessonByTheGoalsItReached() = StartScreen.runWithMainLooper {
        // The started lesson carries the sessionId that each evaluation request needs.
        val lesson = repository.startLesson(101, LessonType.AUDIO_VIDEO_LESSON, null, null, null, false).first()
        assertEquals(101L, lesson.id)

        // The request has null in place of answers and goals, so the test expects zero stars and a
        // failed lesson.
        val unanswered = repository.evaluate(LessonEvaluationRequest(lesson.sessionId, 100, null, null), LessonType.AUDIO_VIDEO_LESSON).first()
        assertEquals(0, unanswered.actualReachedStars)
        assertEquals(false, unanswered.isSuccessful)

        // A fresh session of the same lesson, so the chat-bot evaluation does not reuse the
        // session already evaluated.
        val chat = repository.startLesson(101, LessonType.AUDIO_VIDEO_LESSON, null, null, null, false).first()
        val goals = setOf("greet", "order")
        // The same request shape sent as CHAT_BOT with two goals gives two stars here, one for
        // each goal listed.
        val chatResult = repository.evaluate(LessonEvaluationRequest(chat.sessionId, 100, goals, null), LessonType.CHAT_BOT).first()
        assertEquals(2, chatResult.actualReachedStars)
    }

    @Test
    fun anEvaluationOfASessionTheServerDoesNotKnowIsRefused() = StartScreen.runWithMainLooper {
        // runCatching captures what first() throws; if the call succeeds, exceptionOrNull is null
        // and the assertion below fails.
        val error = runCatching {
            repository.evaluate(LessonEvaluationRequest("no-such-session", 100, null, null), LessonType.AUDIO_VIDEO_LESSON).first()
        }.exceptionOrNull()
        assertEquals(BelririaApiError(400, "Unknown lesson session."), error)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
