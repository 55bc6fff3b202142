/*
 * Shows the like tooltip below its anchor, waits for that call to finish, then has the view model
 * refresh the card.
 */
package flashcard

import com.skydoves.balloon.Balloon
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment

class TooltipAlignCoroutine(private val fragment: FlashCardFragment) {
    suspend fun run(){
        fragment.likeTooltip
            .awaitAlignBottom(fragment.binding.flashCardContent.tooltipAnchor.root)
        fragment.viewModel.onFlashCardRefresh()
    }

}
