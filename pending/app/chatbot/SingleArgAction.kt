/*
 * Packs four one-argument callbacks into one class, chosen by kind, with two captured objects in
 * first and second. Kind 0 ignores its argument and sends the decoded URL of a clicked span to the
 * view model. The other kinds expect p1 to be a ProcessErrorsBuilder and register handlers on it,
 * each built from the captured view model and second object. A wrong cast in any branch throws a
 * ClassCastException.
 */
package app.chatbot

import android.app.Activity
import android.net.Uri
import android.text.style.URLSpan
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.login.AuthenticatorViewModel
import app.login.GoogleLoginErrorHandler
import app.login.GoogleLoginFailure
import app.practice.searchlessons.LevelContentsErrorHandler
import app.practice.searchlessons.SearchLessonsViewModelImpl
import app.lesson.progress.ErrorDismissCallback
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import kotlinx.coroutines.flow.Flow
import lesson.summary.EvaluateLessonErrorCoroutine
import lesson.summary.LessonResultSummaryViewModelImpl

class SingleArgAction(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = first as ChatbotFragment
                val span = second as URLSpan
                // Uri.decode turns percent escapes back into characters before the view model sees
                // the link, e.g. %20 becomes a space.
                fragment.viewModel.onLinkClicked(Uri.decode(span.url))
            }
            1 -> {
                val viewModel = first as SearchLessonsViewModelImpl
                val flow = second as Flow<*>
                (p1 as ProcessErrorsBuilder).onError("subscribeToLevelContentsFlow", LevelContentsErrorHandler(viewModel, flow))
            }
            2 -> {
                val viewModel = first as AuthenticatorViewModel
                val activity = second as Activity
                val builder = p1 as ProcessErrorsBuilder
                // The retry handler is registered first, then the failure handler under the name
                // onGoogleLoginStarted, which also receives the activity.
                builder.onRetry(GoogleLoginErrorHandler(viewModel))
                builder.onError("onGoogleLoginStarted", GoogleLoginFailure(viewModel, activity))
            }
            else -> {
                val viewModel = first as LessonResultSummaryViewModelImpl
                val args = second as LessonResultSummaryArgs
                val builder = p1 as ProcessErrorsBuilder
                builder.onError("evaluateLesson", EvaluateLessonErrorCoroutine(viewModel, args))
                builder.onDismiss(ErrorDismissCallback(viewModel, 10))
            }
        }
    }
}
