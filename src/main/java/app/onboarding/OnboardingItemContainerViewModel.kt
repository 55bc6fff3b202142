/*
 * Declares the onboarding container view model: a progress state flow, a stream of navigation
 * actions, and calls that either move progress or trigger navigation.
 */
package app.onboarding

import action.ActionViewModel
import app.base.ViewModelContract
import app.lesson.progress2.FlowProgress
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.StateFlow

interface OnboardingItemContainerViewModel : ViewModelContract, ActionViewModel<OnboardingAction> {
    val onboardingProgress: StateFlow<FlowProgress>
    fun onElmeNiaFinished(introLessonType: LessonType)
    fun navigateBack()
    fun updateProgress(step: OnboardingProgressStep)
}
