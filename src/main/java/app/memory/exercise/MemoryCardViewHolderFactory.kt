/*
 * Two factories that each build an MVVMViewHolder from an untyped two-argument call. The first
 * argument must be the parent ViewGroup and the second an Int. The memory-card factory binds
 * through MemoryCardImageBinder and forwards a handler's index to the view model's goToPage. The
 * answers factory binds through AnswersBinder and decorates the nested answers list with spacing.
 */
package app.memory.exercise

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.belriria.student.databinding.ItemQuestionCardBinding
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import decoration.AnswerSpacingDecoration
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.bind
import singlechoice.AnswersBinder
import singlechoice.SingleChoiceViewModel

class MemoryCardViewHolderFactory(
    private val fragment: MemoryExerciseFragment,
    private val recyclerView: RecyclerView
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // These casts throw ClassCastException if a caller passes other types.
        val parent = p1 as ViewGroup
        val position = p2 as Int
        // The last lambda casts its second argument to Int before calling goToPage, so any non-Int
        // value throws.
        return MVVMViewHolder<MemoryCardItem>(
            parent,
            2131558623,
            MemoryCardImageBinder(fragment, recyclerView) as (ViewDataBinding, Any) -> Unit,
            { _, index -> fragment.viewModel.goToPage(index as Int) }
        )
    }
}

class SingleChoiceAnswersViewHolderFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SingleChoiceViewModel
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val parent = p1 as ViewGroup
        // Here the second argument is the answer spacing passed to AnswerSpacingDecoration.
        val itemSpaceDp = p2 as Int
        val holder = MVVMViewHolder<Any?>(
            parent,
            R.layout.item_question_card,
            AnswersBinder(lifecycleOwner, viewModel)
        )
        // The cast holds because the holder was inflated from item_question_card just above.
        val viewDataBinding = holder.binding as ItemQuestionCardBinding
        val answersRecyclerView = viewDataBinding.answersRecyclerView
        // One decoration is added to the nested list for each holder created.
        answersRecyclerView.bind(
            AnswerSpacingDecoration(itemSpaceDp)
        )
        return holder
    }
}
