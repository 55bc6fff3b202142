package flashcard

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment
import kotlinx.coroutines.CoroutineScope

class ExpressionResultSubscription(
    private val fragment: FlashCardsPagerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.childFragmentManager.setFragmentResultListener("expression_request_key", fragment) { _, bundle ->
            val answerResponse = bundle
                .getSerializable(ANSWER_RESPONSE_BUNDLE_KEY) as AnswerResponse?
                ?: return@setFragmentResultListener
            val expression = bundle
                .getSerializable(EXPRESSION_RESPONSE_BUNDLE_KEY) as Expression? ?: return@setFragmentResultListener
            fragment.viewModel.setAnswerAsCorrect(answerResponse, expression)
        }
    }
}
