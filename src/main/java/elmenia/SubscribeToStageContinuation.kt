/*
 * Keeps the loading button's label in step with the stage: the three story stages show the
 * continue text, and the two final stages show the test text.
 */
package elmenia

import com.belriria.student.R
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ElmeNiaFragment.subscribeToStageContinuation() {
    // Only reacts once a stage has been set.
    viewModel.stage.filterNotNull().collectLatest { stage ->
        val buttonTextResId = when (stage) {
            ElmeNiaStage.FIRST,
            ElmeNiaStage.SECOND,
            ElmeNiaStage.THIRD -> R.string.continue_button_text
            ElmeNiaStage.ONBOARDING_LESSON,
            ElmeNiaStage.PLACEMENT_TEST -> R.string.continue_button_text_test
        }
        // This runs on each new stage value, so the label also follows later setStage calls.
        currentBinding.loadingButton.setText(requireContext().getString(buttonTextResId))
    }
}
