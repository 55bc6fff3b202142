/*
 * Turns view-model actions into screen effects. Each action first records progress for the stage
 * this screen was opened with. It then either navigates the fragment to itself with the next stage
 * or tells the shared view model the intro is finished with a lesson type.
 */
package elmenia

import app.onboarding.toStoryOnboardingStep
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper

internal suspend fun ElmeNiaFragment.subscribeToActionsContinuation() {
    // collectLatest drops the handling of an older action if a newer one arrives while it is still
    // running.
    viewModel.actions.collectLatest { action ->
        when (action) {
            is ElmeNiaAction.NavigateToNextStage -> {
                sharedViewModel.updateProgress(args.stage.toStoryOnboardingStep())
                NavigationHelper.navigate(
                    findNavController(),
                    ActionElmeNiaFragmentSelf(action.nextStage)
                )
            }
            is ElmeNiaAction.NavigateToStudyPlan -> {
                sharedViewModel.updateProgress(args.stage.toStoryOnboardingStep())
                sharedViewModel.onElmeNiaFinished(introLessonType = action.lessonType)
            }
        }
    }
}
