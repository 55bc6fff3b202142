/*
 * Configures a ProcessErrorsBuilder for one of four view model kinds, which the integer kind
 * selects. Each branch casts the stored target and argument to the types that kind expects and
 * registers a retry handler under a string tag. Kinds 0 and 1 also set a handler for each error,
 * and kind 0 also sets a dismiss action. A target or argument of the wrong type makes the cast
 * throw ClassCastException.
 */
package app.exercise.subscriptions

import android.app.Activity
import app.base.BaseViewModelImpl
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.billing.sales2.FetchSalesInfoErrorHandler
import app.billing.sales2.SalesViewModelImpl
import app.common.LayoutShowAction
import app.login.AuthenticatorViewModel
import app.login.FacebookLoginErrorHandler
import app.login.FacebookLoginFailure
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.User
import lesson.summary.LessonResultSummaryViewModelImpl
import lesson.summary.ResetTargetLanguageCoroutine

/**
 * [ProcessErrorsBuilder] invoker for ViewModel class hierarchy
 */
class ViewModelEffectHandler(
    private val target: BaseViewModelImpl,
    private val argument: Any,
    // Selects which view model's error handling gets configured
    private val kind: Int
) : (ProcessErrorsBuilder) -> Unit {
    override fun invoke(builder: ProcessErrorsBuilder) {
        with(builder) {
            when (kind) {
                0 -> {
                    // These bare casts keep no value and only smart-cast target and argument, so
                    // later lines in the branch can pass them as the expected types.
                    target as BaseExerciseViewModel<*, *>
                    argument as () -> Unit
                    setOnEach(errorHandler = EmitEvaluationError(3, null))
                    setRetry(tag = "onEvaluationRequested", errorHandler = EvaluationErrorRecovery(target, null))
                    setOnDismiss(action = LayoutShowAction(argument, 6))
                }
                1 -> {
                    target as AuthenticatorViewModel
                    argument as Activity
                    setOnEach(errorHandler = FacebookLoginErrorHandler(target, null))
                    setRetry(tag = "onFacebookLoginStarted", errorHandler = FacebookLoginFailure(target, argument, null))
                }
                2 -> {
                    target as SalesViewModelImpl
                    argument as SalesPosition
                    setRetry(tag = "fetchSalesInfo", errorHandler = FetchSalesInfoErrorHandler(target, argument, null))
                }
                else -> {
                    // Any kind other than 0, 1 or 2, including negative values, reaches this
                    // branch.
                    target as LessonResultSummaryViewModelImpl
                    argument as User
                    setRetry(tag = "resetUserToOriginalTargetLanguage", errorHandler = ResetTargetLanguageCoroutine(null, argument, target))
                }
            }
        }
    }
}
