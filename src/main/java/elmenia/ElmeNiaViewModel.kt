/*
 * The screen sets and observes the stage, reports continue clicks and collects ElmeNiaAction
 * events.
 */
package elmenia

import kotlinx.coroutines.flow.StateFlow
import app.base.ViewModelContract
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage
import action.ActionViewModel

interface ElmeNiaViewModel : ViewModelContract, ActionViewModel<ElmeNiaAction> {
    val stage: StateFlow<ElmeNiaStage?>
    fun setStage(stage: ElmeNiaStage)
    fun onContinueButtonClicked()
}
