/*
 * Packs many small callbacks into one class. The integer kind picks which branch runs, arg holds
 * the captured target, and o is the value passed at call time. Most branches receive a
 * BaseViewModelImpl.ProcessErrorsBuilder and give it a retry key and handler, a per-error handler,
 * or both. Other branches forward to a view model, a fragment, a database or a plain function.
 * Both arg and o are cast without checks, so pairing a kind with the wrong arg or input type fails
 * with ClassCastException.
 */
package app.actions

import app.base.BaseViewModelImpl
import app.db.DbCallable
import app.di.dashboard.ChargeAlertSettingsFailureHandler
import app.di.dashboard.UpdateChargeAlertSettingsErrorHandler
import app.handlers.ValueHandler
import app.languagechooser.LanguageProgressErrorCoroutine
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.StartTimerCoroutine
import app.onboarding.options.OnboardingOption
import app.results.ResultState
import app.sqlite.Database
import app.values.HandledValue
import classroom.join.ClassroomJoinViewModelImpl
import classroom.join.RetryJoinFunction
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.OpenDktLessonErrorHandler
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment
import nav.prowelcome.ProWelcomeNavigationAction
import nav.prowelcome.ProWelcomeViewModelImpl

/**
 * Single-argument callback whose behaviour is selected by [kind]; [arg] is the captured value.
 */
class ActionCallback(val arg: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?) : Any? {
        // Branches that only configure or post something return Unit, while kinds 3, 4 and 5
        // return whatever the delegated call returns.
        return when(kind) {
            0 -> {
                // Registers the same retry key and handler that
                // UpdateMiniGrammarTooltipSettingCoroutine installs in its own catchErrors block,
                // so a failed setting update relaunches that coroutine from either path.
                val viewModel = arg as LessonItemContainerViewModelImpl
                (o as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("updateValidationSheetMiniGrammarTooltipShownUserSetting",
                    UpdateMiniGrammarTooltipSettingCoroutine.UpdateMiniGrammarTooltipErrorCoroutine(
                        viewModel
                    )
                )
                Unit
            }
            1 -> {
                val viewModel = arg as LanguageChooserViewModelImpl
                (o as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("getLanguageProgress",
                    LanguageProgressErrorCoroutine(
                        viewModel
                    )
                )
                Unit
            }
            2 -> {
                val viewModel = arg as LearnViewModelImpl
                val builder = o as BaseViewModelImpl.ProcessErrorsBuilder
                // A named retry and a per-error handler are both set on the same builder.
                builder.setRetry("updateNeedToSendChargeAlertSettings", UpdateChargeAlertSettingsErrorHandler(viewModel))
                builder.setOnEach(ChargeAlertSettingsFailureHandler(3))
                Unit
            }
            3 -> {
                ValueHandler.handle(arg as ValueHandler, o as HandledValue)
            }
            4 -> {
                val callback = arg as DbCallable
                callback.call()
            }
            5 -> {
                val callback = arg as Function0<*>
                callback.invoke()
            }
            6 -> {
                // Here arg is the statement text and the database arrives as the call argument, so
                // one callback can run the same statement against whichever Database is passed in.
                val callback = arg as String
                val db = o as Database
                db.execute(callback)
                Unit
            }
            7 -> {
                val viewModel = arg as LessonSharedViewModelImpl
                (o as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("startTimer", StartTimerCoroutine(viewModel))
                Unit
            }
            8 -> {
                val viewModel = arg as OnboardingViewModelImpl
                (o as BaseViewModelImpl.ProcessErrorsBuilder).setOnEach(OpenDktLessonErrorHandler(viewModel))
                Unit
            }
            9 -> {
                val fragment = arg as OnboardingItemFragment
                val option = o as OnboardingOption
                fragment.viewModel.onOptionSelected(option)
                Unit
            }
            10 -> {
                val viewModel = arg as ProWelcomeViewModelImpl
                viewModel.navigationActions.post(ProWelcomeNavigationAction.Proceed)
                Unit
            }
            else -> {
                // Every kind not matched above, including negative values, lands here and treats
                // arg as the classroom join view model.
                val viewModel = arg as ClassroomJoinViewModelImpl
                val builder = o as BaseViewModelImpl.ProcessErrorsBuilder
                // Reads the classroom result as it stands when the error is processed; a teacher
                // name is taken only when the value is a Success whose entity, teacher and name
                // are all non-null.
                val result = viewModel.observeClassroomClassResult().value
                val found = result as? ResultState.Success
                val entity = found?.entity
                val teacher = entity?.teacher
                val name = teacher?.name
                // For example, while the result is still loading or has failed, name is null, so
                // an empty map is set and no CLASSROOM_TEACHER_NAME entry appears.
                val additionalParams = buildMap {
                    if (name != null) {
                        put("CLASSROOM_TEACHER_NAME", name)
                    }
                }
                builder.setAdditionalParams(additionalParams)
                builder.setRetry("onJoinButtonClicked", RetryJoinFunction(viewModel))
                Unit
            }
        }
    }
}
