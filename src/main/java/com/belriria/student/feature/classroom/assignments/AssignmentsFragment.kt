/*
 * Shows a class's assignments in a RecyclerView, filtered by the type, class id and language code
 * passed in as navigation arguments. The filters are set on the injected view model when the
 * fragment is created. Assignments are reloaded on each start. Once the view is created, the list
 * is bound after a posted delay, with diffing and click handling tied to the view's lifecycle. The
 * binding exists only between `onCreateView` and `onDestroyView`.
 */
package com.belriria.student.feature.classroom.assignments

import adapter.TripleAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import assignment.AssignmentListItem
import assignments.AssignmentsArguments
import assignments.AssignmentsResumedBlock
import assignments.AssignmentsStartedBlock
import assignments.AssignmentsViewModel
import assignments.RetryHandler
import classroom.nav.ClassroomView
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import app.ui.binding.FragmentAssignmentsBinding
import expressionlist.ExpressionListHandler
import fragmentlaunch.launchWhenResumed
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import app.user.dao.MiscMapper
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import recyclerview.binding.bindClicks

class AssignmentsFragment : BaseFragment() {

    private var currentBinding: FragmentAssignmentsBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, when `currentBinding` is
     * null.
     */
    val binding get() = currentBinding!!

    private val args by navArgs<AssignmentsArguments>()

    @Inject
    lateinit var viewModelFactory: ClassroomView

    @Inject
    override lateinit var viewModel: AssignmentsViewModel

    class DiffCallback : DiffUtil.ItemCallback<AssignmentListItem>() {
        /**
         * Two items count as the same entry only if they have the same concrete class and are
         * equal.
         */
        override fun areItemsTheSame(oldItem: AssignmentListItem, newItem: AssignmentListItem): Boolean {
            // This check means the `when` below only compares items of one class; subclasses not
            // listed fall to `false`.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            return when {
                oldItem is AssignmentListItem.HeaderItem && newItem is AssignmentListItem.HeaderItem -> oldItem == newItem
                oldItem is AssignmentListItem.Loading && newItem is AssignmentListItem.Loading -> oldItem == newItem
                oldItem is AssignmentListItem.AssignmentLessonItem && newItem is AssignmentListItem.AssignmentLessonItem -> oldItem == newItem
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: AssignmentListItem, newItem: AssignmentListItem): Boolean {
            // Contents match when both the id and the concrete class match.
            return oldItem.id == newItem.id && oldItem::class.java == newItem::class.java
        }
    }

    private val diffCallback = DiffCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists, so the view model has its
        // filters before the first reload.
        viewModel.setFilters(args.type, args.classId, args.languageCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentAssignmentsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_assignments,
            container,
            false
        )
        currentBinding = binding
        // Lets expressions bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before `currentBinding` is cleared, since `binding` throws once it is null.
        // Detaching the adapter releases it from the destroyed view.
        binding.recyclerView.adapter = null
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen fetches the list again.
        viewModel.reloadAssignments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers binding until the RecyclerView processes its message queue.
        binding.recyclerView.post(::observeAssignments)
        launchWhenStarted(AssignmentsStartedBlock(this))
        launchWhenResumed(AssignmentsResumedBlock(this))
    }

    private fun observeAssignments() {
        // The posted call can run after `onDestroyView`; it returns early when the binding is
        // already gone.
        val recyclerView = currentBinding?.recyclerView ?: return
        recyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.assignmentItems,
            RecyclerAdapter(diffCallback, TripleAdapter(this, 8), MiscMapper(6))
        )
        // Click handling is scoped to `viewLifecycleOwner`, like the item binding above.
        recyclerView.bindClicks(viewLifecycleOwner, RetryHandler(this), ExpressionListHandler(this, 8))
    }
}
