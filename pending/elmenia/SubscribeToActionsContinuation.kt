package elmenia

import app.onboarding.OnboardingProgressMapper
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper

private suspend fun ElmeNiaFragment.subscribeToActionsContinuation() {
    viewModel.actions.collectLatest { action ->
        when (action) {
            is ElmeNiaAction.NavigateToNextStage -> {
                sharedViewModel.updateProgress(OnboardingProgressMapper.toOnboardingStep(args.stage))
                NavigationHelper.navigate(
                    findNavController(),
                    ActionElmeNiaFragmentSelf(action.nextStage)
                )
            }
            is ElmeNiaAction.NavigateToStudyPlan -> {
                sharedViewModel.updateProgress(OnboardingProgressMapper.toOnboardingStep(args.stage))
                sharedViewModel.onElmeNiaFinished(lessonType = action.lessonType)
            }
        }
    }
}
