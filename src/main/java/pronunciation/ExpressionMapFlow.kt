/*
 * Turns each expression from the source into one FlashCardModel with the favourite button, the
 * translation and the play button all shown. Nothing is filtered or deduplicated, and each
 * collection collects the source anew.
 */
package pronunciation

import com.belriria.student.model.learning.expression.Expression
import flashcard.FlashCardModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The feedback card of the exercise's expression, with its translation and play button. */
class ExpressionMapFlow(
    private val source: Flow<Expression>,
) : Flow<FlashCardModel> {

    override suspend fun collect(collector: FlowCollector<FlashCardModel>) {
        source.collect { expression ->
            collector.emit(
                FlashCardModel(
                    expression = expression,
                    showFavouriteButton = true,
                    showExpressionTranslation = true,
                    showPlayButton = true,
                )
            )
        }
    }
}
