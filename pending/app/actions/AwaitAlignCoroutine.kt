/*
 * Shows the mini grammar tooltip at the top of the validation sheet, with the sub-anchor view as
 * an extra anchor; the view model is told only after the suspending awaitAlign returns.
 */
package app.actions

import com.skydoves.balloon.BalloonAlign
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.CoroutineScope

class AwaitAlignCoroutine(val fragment: LessonItemContainerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.miniGrammarTooltip.awaitAlign(BalloonAlign.TOP, fragment.currentBinding.validationSheet, listOf(fragment.currentBinding.subAnchorView))
        fragment.viewModel.onMiniGrammarTooltipShown()
    }
}
