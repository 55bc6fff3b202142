/*
 * Builds the view holders of recycler adapters as a (parent, view type) function; kind picks the
 * screen and target is its fragment. Only kind 8, the assignments page, is handled, and any other
 * kind throws IllegalArgumentException.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import assignment.AssignmentListItem
import com.belriria.student.R
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import recyclerview.binding.AbstractBindingViewHolder
import recyclerview.binding.MVVMViewHolder

/** Shared view-holder factory (parent, view type) of recycler adapters; [kind] selects the screen [target] is. */
class TripleAdapter(private val target: Any?, private val kind: Int) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (kind) {
        // Assignments page; view types from MiscMapper(6): header, lesson, loading, empty.
        8 -> {
            val fragment = target as AssignmentsFragment
            // View type 0 is a header, 1 a lesson row, 2 a loading row; every other value gives
            // the empty row, so no view type throws here.
            when (viewType) {
                0 -> AssignmentHeaderViewHolder(inflate(parent, R.layout.item_assignment_header))
                // A click on a lesson row sends the item, cast back to AssignmentListItem, to the
                // fragment's view model.
                1 -> MVVMViewHolder<AssignmentListItem>(parent, R.layout.level_content_list_item_lesson, null) { item, _ ->
                    fragment.viewModel.onItemClicked(item as AssignmentListItem)
                }
                2 -> object : RecyclerView.ViewHolder(inflate(parent, R.layout.level_content_list_item_load_item)) {}
                else -> object : RecyclerView.ViewHolder(inflate(parent, R.layout.level_content_list_item_empty_view)) {}
            }
        }
        else -> throw IllegalArgumentException("Unknown adapter kind $kind")
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; the parent still
     * supplies the layout params.
     */
    private fun inflate(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /** An assignment's header: its title and subtitle. */
    private class AssignmentHeaderViewHolder(itemView: View) : AbstractBindingViewHolder<AssignmentListItem>(itemView) {
        override fun bind(item: AssignmentListItem) {
            // A header row must hold a HeaderItem, or this cast throws ClassCastException.
            val header = item as AssignmentListItem.HeaderItem
            itemView.findViewById<TextView>(R.id.title)!!.text = header.title
            itemView.findViewById<TextView>(R.id.subtitle)!!.text = header.subTitle
        }
    }
}
