/*
 * Forwards each new expression from the flash card view model to the parent as a fragment result
 * under "expression_request_key". subscribe suspends for as long as it collects.
 * distinctUntilChanged drops a value equal to the one sent just before it.
 */
package flashcard

import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.FlowCollector

class ExpressionSubscriber(private val fragment: FlashCardFragment) {
    internal class ExpressionResultSender(private val fragment: FlashCardFragment) :
        FlowCollector<Any?> {
        /**
         * The value goes into the bundle as given, null included, under the "expression" key.
         */
        override suspend fun emit(expression: Any?) {
            fragment.setFragmentResult(
                "expression_request_key",
                bundleOf("expression" to expression)
            )
        }
    }

    suspend fun subscribe() {
        IntroLessonTypeSwitchFlow(fragment.viewModel.expression, 1)
            .distinctUntilChanged()
            .collect(ExpressionResultSender(fragment))
    }
}
