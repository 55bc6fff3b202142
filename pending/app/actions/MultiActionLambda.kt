/*
 * Runs one of several unrelated callbacks, chosen by an integer case id, against a payload
 * captured at construction and the single argument passed to invoke. Most cases register a retry
 * or error handler on a ProcessErrorsBuilder for a particular view model. Others route deeplinks,
 * apply a config, pop a view in with an animation, mark a pending event as failed, react to dialog
 * choices or info results, or reload assignments. Both values are held as Any and narrowed with
 * casts in each case, so their types must match the chosen case id or invoke throws
 * ClassCastException.
 */
package app.actions

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.OvershootInterpolator
import animation.AnimationRunnerImpl
import app.base.BaseViewModelImpl
import app.config.ConfigInput
import app.config.ConfigurableUseCase
import app.di.dashboard.UpdateFirstTimeIslandSettingErrorHandler
import app.event.bus.ClassroomEvent
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.PauseTimerErrorHandler
import app.pending.PendingEvents.PendingEventUpdate
import app.studyplan.LoadLevelErrorHandler
import app.studyplan.StudyPlanViewModelImpl
import assignments.AssignmentsViewModelImpl
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment
import com.belriria.student.feature.billing.sales.SalesFragment
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.FetchUserDataErrorHandler
import com.belriria.student.feature.onboarding.FetchUserDataRetryLambda
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import speech.engine.ErrorResultHolder

/**
 * Several single-argument callbacks in one class; [caseId] selects which one runs
 * on the captured [payload].
 */
class MultiActionLambda(
    private val payload: Any,
    private val caseId: Int
) : Function1<Any, Any?> {

    /**
     * Builds the case 4 instance with the view as payload, so invoke runs the pop-in animation on
     * that view.
     */
    constructor(
        view: View,
        animationRunner: AnimationRunnerImpl
    ) : this(
        caseId = 4,
        payload = view
    )

    /**
     * Each branch first casts payload and p1 with bare as statements; because payload is a private
     * val, those casts smart-cast it for the rest of the branch. Cases 1, 3 and 5 return their own
     * result, and every other branch falls through to return Unit.
     */
    override fun invoke(p1: Any): Any? {
        when (caseId) {

            // Uses the same retry key as ValidationTooltipCoroutine, and its handler relaunches
            // the whole tooltip-setting update on this view model.
            0 -> {
                payload as LessonItemContainerViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder

                p1.setRetry(
                    key = "updateValidationSheetDraggingTooltipShownUserSetting",
                    onError = ValidationTooltipCoroutine.ValidationTooltipErrorCoroutine(
                        viewModel = payload
                    )
                )
            }

            1 -> {
                payload as LearnFragment
                p1 as DeeplinkAction

                // Only these five deeplink kinds are forwarded as they are and yield true. Any
                // other action, including Nothing itself, is replaced by DeeplinkAction.Nothing
                // and yields false, so handleDeeplink is called exactly once either way.
                return if (p1 is DeeplinkAction.ClassroomJoin ||
                        p1 is DeeplinkAction.ShopRedirect ||
                        p1 is DeeplinkAction.PlayStoreSubscriptionsRedirect ||
                        p1 is DeeplinkAction.ActivatePromotion ||
                        p1 is DeeplinkAction.OrganizationLogin) {

                    payload.viewModel.handleDeeplink(
                        deeplinkAction = p1
                    )

                    true
                } else {
                    payload.viewModel.handleDeeplink(
                        deeplinkAction = DeeplinkAction.Nothing
                    )

                    false
                }
            }

            2 -> {
                payload as LearnViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder

                p1.setRetry(
                    key = "updateFirstTimeOnIslandUserSetting",
                    onError = UpdateFirstTimeIslandSettingErrorHandler(
                        learnViewModel = payload
                    )
                )
            }

            // Returns whatever applyConfig returns, unchanged; p1 must be a ConfigInput.
            3 -> return (payload as ConfigurableUseCase).applyConfig(
                config = p1 as ConfigInput
            )

            // Pops the view in: alpha and both scales animate from 0 to 1 together. The overshoot
            // interpolator is set only on the two scale animators, so the size briefly passes full
            // scale before settling.
            4 -> {
                val view = payload as View
                p1 as AnimatorListenerAdapter

                val context = view.context
                val animatorSet = AnimatorSet()
                val interpolator = OvershootInterpolator()

                val alphaAnimator = AnimationRunnerImpl.alphaAnimator(
                    view = view,
                    from = 0f,
                    to = 1f
                )

                val scaleXAnimator = AnimationRunnerImpl.scaleXAnimator(
                    view = view,
                    from = 0f,
                    to = 1f
                ).also { it.interpolator = interpolator }

                val scaleYAnimator = AnimationRunnerImpl.scaleYAnimator(
                    view = view,
                    from = 0f,
                    to = 1f
                ).also { it.interpolator = interpolator }

                animatorSet.playTogether(
                    alphaAnimator,
                    scaleXAnimator,
                    scaleYAnimator
                )

                // The caller's listener is attached before start so that it receives the start
                // callback. The duration, in milliseconds, comes from the config_mediumAnimTime
                // integer resource.
                animatorSet.addListener(p1)
                animatorSet.setDuration(context.resources.getInteger(R.integer.config_mediumAnimTime).toLong())
                animatorSet.start()
            }

            5 -> {
                payload as ErrorResultHolder
                p1 as PendingEventUpdate

                // Returns a copy of the update with state ERROR and the error code. The payload
                // must be an ErrorResultHolder.Error and not just any ErrorResultHolder, or the
                // second cast throws.
                return p1.copy(
                    state = PendingEventUpdate.State.ERROR,
                    responseGlobalErrorCode = (payload as ErrorResultHolder.Error).errorCode
                )
            }

            6 -> {
                payload as LessonSharedViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder

                p1.setRetry(
                    key = "pauseTimer",
                    onError = PauseTimerErrorHandler(
                        lessonSharedViewModel = payload
                    )
                )
            }

            7 -> {
                payload as OnboardingViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder

                // Both handlers, the per-error one and the retry keyed fetchUserData, are bound to
                // the same onboarding view model.
                p1.setOnEach(
                    onError = FetchUserDataErrorHandler(
                        onboardingViewModel = payload
                    )
                )

                p1.setRetry(
                    key = "fetchUserData",
                    onError = FetchUserDataRetryLambda(
                        onboardingViewModel = payload
                    )
                )
            }

            8 -> {
                payload as ProWelcomeFragment
                p1 as Choice

                // Only three choices trigger work, and any other Choice is ignored.
                // requireActivity throws if the fragment is no longer attached.
                when (p1) {
                    Choice.CHANGE_B2C_PROFILE ->
                        payload.sharedViewModel.startGoogleLogin(
                            activity = payload.requireActivity()
                        )
                    Choice.CANCEL_B2C_PROFILE_CHANGE ->
                        payload.viewModel.onCancelB2cProfileChange()
                    Choice.DISMISS_PUSH_NOTIFICATIONS ->
                        payload.viewModel.onDismissPushNotifications()
                    else -> Unit
                }
            }

            9 -> {
                payload as SalesFragment
                p1 as InfoType

                // Only a RestorePurchaseSuccess result notifies the view model; other InfoType
                // values are ignored.
                when (p1) {
                    is InfoType.RestorePurchaseSuccess ->
                        payload.viewModel.onRestorePurchaseSuccess()
                    else -> Unit
                }
            }

            10 -> {
                payload as StudyPlanViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder

                p1.setRetry(
                    key = "getCurrentLevelInfo",
                    onError = LoadLevelErrorHandler(payload)
                )
            }

            else -> {
                // Reached for any caseId outside 0 to 10, including negative ids. p1 must be
                // ClassroomEvent.ReloadLessons, but its content is never read, and the enabled
                // flag is set to true before reloadAssignments is called.
                payload as AssignmentsViewModelImpl
                p1 as ClassroomEvent.ReloadLessons

                payload.reloadAssignmentsEnabled.value = true
                payload.reloadAssignments()
            }
        }

        return Unit
    }
}
