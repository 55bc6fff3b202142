/*
 * Collects the view model's action stream and turns each action into a UI change. The two
 * translation actions show or hide the machine translation container, passing the fragment's sound
 * player. The tooltip action starts the tooltip routine. Since the actions are data objects, a
 * repeat of the same action in a row is dropped.
 */
package flashcard

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.chatbot.hideLayout
import app.chatbot.showLayout
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import kotlinx.coroutines.flow.FlowCollector

class FlashCardActionsSubscriber(private val fragment: FlashCardFragment) {
    internal class FlashCardActionHandler(private val fragment: FlashCardFragment) :
        FlowCollector<FlashCardAction> {
        override suspend fun emit(action: FlashCardAction) {
            when (action) {
                is FlashCardAction.ShowTranslation -> {
                    fragment.binding.machineTranslationContainer.showLayout(fragment.soundPlayer)
                }
                is FlashCardAction.HideTranslation -> {
                    fragment.binding.machineTranslationContainer.hideLayout(fragment.soundPlayer)
                }
                is FlashCardAction.StartFlashCardLikeTooltip -> {
                    // Launched in the view lifecycle scope so emit returns at once instead of
                    // waiting for the tooltip, and the job is cancelled when the view is
                    // destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        TooltipAlignCoroutine(fragment).run()
                    }
                }
            }
        }
    }

    suspend fun subscribe() {
        fragment.viewModel.actions
            .distinctUntilChanged()
            .collect(FlashCardActionHandler(fragment))
    }
}
