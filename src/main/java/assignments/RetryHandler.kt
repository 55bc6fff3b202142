package assignments

import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment

/** Scroll listener of the assignments list: tells the view model whether the list fills its height and is at its end. */
class RetryHandler(private val fragment: AssignmentsFragment) : (RecyclerView, Int, Int) -> Any? {

    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int): Any? {
        val canScrollDown = recyclerView.canScrollVertically(1)
        fragment.viewModel.setListHeightFilled(canScrollDown || recyclerView.canScrollVertically(-1))
        fragment.viewModel.setScrolledToBottom(!canScrollDown)
        return Unit
    }
}
