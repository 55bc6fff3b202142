/*
 * Fills a question card's nested answer list. It casts the bound item and binding, then builds an
 * adapter whose view holders inflate answer rows and route clicks through an AnswerSelectListener.
 * The answers are laid out in a grid with the question's column count and bound under the owner's
 * lifecycle scope.
 */
package singlechoice

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import adapter.ItemAdapterState
import app.exercise.AnswerItem
import com.belriria.student.R
import com.belriria.student.databinding.ItemQuestionCardBinding
import kotlinx.coroutines.flow.flowOf
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind

class AnswersBinder(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: SingleChoiceViewModel
) : Function2<ViewDataBinding, Any, Unit> {

    override fun invoke(binding: ViewDataBinding, item: Any) {
        // Throws ClassCastException if the item is not a QuestionItem or the binding is another
        // card type.
        val question = item as QuestionItem
        val binding = binding as ItemQuestionCardBinding
        val _recyclerView = binding.answersRecyclerView
        val _scope = lifecycleOwner.lifecycleScope
        // Emits the answer list once, so the answers change only when the card is bound again.
        val _dataFlow = flowOf(question.answers)
        val _recyclerAdapter = run {
            val _itemClass = ItemAdapterState<AnswerItem>()
            val _listener = AnswerSelectListener(viewModel, question)
            RecyclerAdapter(_itemClass, { parent, _ ->
                MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { answer, position -> _listener(answer as AnswerItem, position as Int) }
            })
        }
        val _mileManager = run {
            val _columnCount = question.answerColumns
            val _context = _recyclerView.context
            val _mileManager = GridLayoutManager(_context, _columnCount)
            _mileManager
        }
        _recyclerView.bind(_scope, _dataFlow, _recyclerAdapter, _mileManager)
    }
}
