/*
 * Shows the student's classes in a recycler list and turns the view model's actions into screen
 * changes. The items state flow feeds the adapter, and DiffCallback decides which rows were added,
 * moved or changed. A tap goes back to the view model, which answers with an action collected only
 * while the fragment is started. Opening a class launches its activity with custom animations, and
 * the join action navigates to the join sheet. The binding exists only from onCreateView to
 * onDestroyView, so any view work must happen in between.
 */
package com.belriria.student.feature.classroom.class_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import classroom.ClassroomJoinNavDirection
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import databinding.ClassroomClassListBinding
import decoration.RecyclerSpacing
import kotlinx.coroutines.flow.collectLatest
import fragmentlaunch.launchWhenStarted
import launcher.classroomClassIntent
import navigation.navigateTo
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import recyclerview.binding.setItemDecoration
import ui.overrideActivityTransition

class ClassroomClassListFragment : BaseFragment() {

    /**
     * Must be set before onCreateView, which hands it to the binding; reading a lateinit property
     * before it is set throws.
     */
    override lateinit var viewModel: ClassroomClassListViewModel

    /**
     * One instance is kept for the fragment's lifetime and handed to each adapter created in
     * onViewCreated.
     */
    private val diffCallback = DiffCallback()

    /**
     * Non-null only between onCreateView and onDestroyView; the !! calls in onViewCreated and
     * onDestroyView depend on that order.
     */
    private var currentBinding: ClassroomClassListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // the view's lifecycle owner, not the fragment's, limits binding observation to the view's
        // lifetime.
        return DataBindingUtil.inflate<ClassroomClassListBinding>(inflater, 2131558488, container, false)
            .apply {
                currentBinding = this
                viewModel = this@ClassroomClassListFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding stops the adapter from holding on to
        // the destroyed view hierarchy.
        currentBinding!!.recyclerView.adapter = null
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentBinding!!.recyclerView.apply {
            // The view lifecycle scope is passed so that coroutines started from it are cancelled
            // when the view is destroyed, not when the fragment is.
            bind(
                lifecycleScope = viewLifecycleOwner.lifecycleScope,
                items = viewModel.items,
                adapter = RecyclerAdapter(
                    diffCallback = diffCallback,
                    createViewHolder = { parent, layoutId -> MVVMViewHolder<Any?>(parent, layoutId, null) { item, _ -> onItemClicked(item as ClassroomClassListItem) } },
                    viewTypeOf = { R.layout.item_classroom_class }
                )
            )
            setItemDecoration(RecyclerSpacing(1, 8))
            // Every item animation uses the same duration from the app resources.
            context.resources.getInteger(2131427335)
                .toLong()
                .let { millis ->
                    itemAnimator?.apply {
                        setMoveDuration(millis)
                        setChangeDuration(millis)
                        setAddDuration(millis)
                        setRemoveDuration(millis)
                    }
                }
        }

        // collectLatest would cancel handling of an action when a newer one arrives, but both
        // branches run without suspending, so each action is carried out in full.
        launchWhenStarted {
            viewModel.actions.collectLatest { action ->
                when (action) {
                    is ClassroomClassListAction.OpenClassroomClass -> requireActivity().apply {
                        // The transition override is called right after startActivity so that its
                        // animations apply to this launch.
                        startActivity(classroomClassIntent(action.classroomClass))
                        overrideActivityTransition(
                            R.anim.in_from_bottom,
                            R.anim.out_scale_big
                        )
                    }
                    ClassroomClassListAction.ShowClassroomJoinDialog -> {
                        // The join sheet opens with default ClassroomJoinParams.
                        findNavController().navigateTo(ClassroomJoinNavDirection(ClassroomJoinParams()))
                    }
                }
            }
        }
    }

    /** A tap on a class opens it, a tap on the join row opens the join sheet. */
    private fun onItemClicked(item: ClassroomClassListItem) {
        // The else branch catches LoadingClassItem, so taps on placeholders do nothing.
        when (item) {
            is ClassroomClassListItem.ClassItem -> viewModel.onClassItemClicked(item)
            ClassroomClassListItem.JoinButtonItem -> viewModel.onJoinClicked()
            else -> Unit
        }
    }

    /**
     * Tells DiffUtil how to pair rows across an old and a new list: areItemsTheSame matches rows
     * by identity, and areContentsTheSame decides whether a matched row needs rebinding.
     */
    class DiffCallback : DiffUtil.ItemCallback<ClassroomClassListItem>() {

        override fun areContentsTheSame(
            oldItem: ClassroomClassListItem,
            newItem: ClassroomClassListItem
        ): Boolean {
            return when {
                // Rows of different kinds never match; for example, a LoadingClassItem replaced by
                // a ClassItem at the same position is treated as a removal plus an insertion.
                oldItem.javaClass != newItem.javaClass -> false
                oldItem is ClassroomClassListItem.ClassItem
                        && newItem is ClassroomClassListItem.ClassItem -> {
                    // Data class equality compares all six fields, so a change to just teacherName
                    // or dktInfo still rebinds the row.
                    oldItem == newItem
                }
                oldItem is ClassroomClassListItem.JoinButtonItem
                        && newItem is ClassroomClassListItem.JoinButtonItem -> {
                    // this item doesn't have (any) properties
                    // that should be displayed, its always the same (hence a singleton)
                    oldItem == newItem
                }
                oldItem is ClassroomClassListItem.LoadingClassItem
                        && newItem is ClassroomClassListItem.LoadingClassItem -> {
                    oldItem == newItem
                }
                else -> false
            }
        }

        override fun areItemsTheSame(
            oldItem: ClassroomClassListItem,
            newItem: ClassroomClassListItem
        ): Boolean {
            return when {
                oldItem.javaClass != newItem.javaClass -> false
                oldItem is ClassroomClassListItem.ClassItem
                        && newItem is ClassroomClassListItem.ClassItem -> {
                    // Class rows match by id alone, so a class renamed under the same id stays in
                    // place and shows as a change rather than a remove and add.
                    oldItem.id == newItem.id
                }
                oldItem is ClassroomClassListItem.JoinButtonItem
                        && newItem is ClassroomClassListItem.JoinButtonItem -> {
                    // this should never ever change, it has no properties
                    oldItem == newItem
                }
                oldItem is ClassroomClassListItem.LoadingClassItem
                        && newItem is ClassroomClassListItem.LoadingClassItem -> {
                    // Placeholders match by their Long id; because that is their only field,
                    // matched placeholders are also equal in content.
                    return oldItem.id == newItem.id
                }
                else -> false
            }
        }
    }
}
