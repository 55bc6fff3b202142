package expressionlist

import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment

/** Shared "last item of a list reached" handler; [kind] selects the screen [target] is. */
class ExpressionListHandler(private val target: Any?, private val kind: Int) : (RecyclerView) -> Any? {

    override fun invoke(recyclerView: RecyclerView): Any? = when (kind) {
        8 -> (target as AssignmentsFragment).viewModel.setScrolledToBottom(true)
        else -> throw IllegalArgumentException("Unknown list handler kind $kind")
    }
}
