/*
 * Combines the audio playback, expression, base and FlashCardAction contracts. It adds state flows
 * for the current card model and its translation, both nullable, plus calls to show an expression,
 * set a favourite flag by id, and react to dismissal or refresh.
 */
package flashcard

import action.ActionViewModel
import app.audio.playback.AudioPlayerViewModel
import app.base.ViewModelContract
import app.translation.TranslationItem
import com.belriria.student.model.learning.expression.Expression
import feature.expression.ExpressionViewModel
import kotlinx.coroutines.flow.StateFlow

interface FlashCardView : AudioPlayerViewModel, ExpressionViewModel, ViewModelContract, ActionViewModel<FlashCardAction> {
    val modelFlow: StateFlow<FlashCardModel?>
    val translation: StateFlow<TranslationItem?>
    fun showExpression(expression: Expression, isFavourite: Boolean)
    fun updateFavourite(expressionId: Long, isFavourite: Boolean)
    fun onFlashCardDismissed()
    fun onFlashCardRefresh()
}
