/*
 * Emits onboarding navigation actions and tracks step progress for the container screen. Progress
 * is a state flow that updateProgress replaces, using the step's ordinal, with the maximum fixed
 * at the last step index. Navigation goes through the actions channel, and the choice made after
 * the story reads the user's A/B data.
 */
package app.onboarding

import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.lesson.progress2.FlowProgress
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnboardingItemContainerViewModelImpl
    constructor(
        crashlytics: ExceptionRecorder,
        userRepository: UserRepository,
    ) : BaseViewModelImpl(crashlytics, userRepository),
        OnboardingItemContainerViewModel {
        override val actions = EventChannelFactory.create<OnboardingAction>(this)

        // Starts at position 0, with the maximum set to the step count minus one, so every step
        // ordinal falls inside the range.
        private val _onboardingProgress =
            MutableStateFlow(
                FlowProgress(0, maxProgress = OnboardingProgressStep.entries.size - 1),
            )
        override val onboardingProgress = _onboardingProgress.asStateFlow()

        fun actionChannel(): ActionChannel<OnboardingAction> = actions

        override fun onElmeNiaFinished(introLessonType: LessonType) {
            viewModelScope.launch {
                // Waits 300 ms, then reads the user and picks the screen; because this runs in
                // viewModelScope, it is cancelled if the view model is cleared first.
                delay(300)
                val user = userRepository.getUser()
                // A null anywhere in the chain (no A/B info, no test or no product) leads to the
                // study plan; only a non-null product opens the sales screen.
                if (user.abInfo?.onboardingTrialSalesScreenAbTest?.product == null) {
                    actions.send(OnboardingAction.NavigateToStudyPlan(introLessonType))
                } else {
                    actions.send(OnboardingAction.NavigateToOnboardingSales(introLessonType))
                }
            }
        }

        override fun navigateBack() {
            actions.send(OnboardingAction.NavigateBack)
        }

        override fun updateProgress(step: OnboardingProgressStep) {
            // Progress comes from the enum's declaration order, so reordering
            // OnboardingProgressStep changes the progress shown for every step.
            _onboardingProgress.value =
                FlowProgress(
                    step.ordinal,
                    maxProgress = OnboardingProgressStep.entries.size - 1,
                )
        }
    }
