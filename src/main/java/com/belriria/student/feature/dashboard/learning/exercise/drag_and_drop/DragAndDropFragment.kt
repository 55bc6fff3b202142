/*
 * Screen for a drag-and-drop exercise. The recycler shows viewModel.itemsInSolvingField in
 * wrapping flexbox rows. A DragAndDropListener and an ItemTouchHelper turn gestures over it into
 * DragAndDropAction events. answersView shows the options from dragOptions, and tapping an option
 * also sends an event. Every user input goes through viewModel.onDragAndDropEvent. viewModel and
 * sharedViewModel are lateinit, so they must be set before onCreate, where the base class reads
 * them.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import audioplayer.bindAudioPlayer
import com.belriria.student.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import databinding.FragmentDragAndDropBinding
import draganddrop.DragAndDropArgs
import draganddrop.DragAndDropSubscription
import draganddrop.DragAndDropTouchListener
import draganddrop.DragAndDropViewModel
import fragmentlaunch.launchWhenStarted
import app.lesson.action.LessonViewModel
import app.quiz.DragAndDropItem
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind

class DragAndDropFragment : BaseExerciseFragment<DragAndDropViewModel>() {

    override lateinit var viewModel: DragAndDropViewModel
    override lateinit var sharedViewModel: LessonViewModel

    override val exercisePosition: Long get() = args.exercisePosition
    override val exerciseId: Long get() = args.exerciseId
    /**
     * Returns viewModel, so both names refer to the same instance.
     */
    override val exerciseViewModel: DragAndDropViewModel get() = viewModel

    /**
     * Navigation arguments supply the exercise position and id that the base class reads.
     */
    private val args: DragAndDropArgs by navArgs()
    private var currentBinding: FragmentDragAndDropBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    val binding get() = currentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = FragmentDragAndDropBinding.inflate(inflater, container, false)
        // Uses the view lifecycle so that data-bound observers stop when the view is destroyed,
        // not the fragment.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        currentBinding!!.viewModel = viewModel
        currentBinding!!.sharedViewModel = sharedViewModel
        currentBinding!!.audioPlayer.viewModel = viewModel

        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter before the binding reference is dropped; the reverse order would make
        // binding throw.
        binding.dragAndDropRecyclerView.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row direction with wrapping lets items flow like words, moving to the next line when a
        // row is full.
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

        binding.dragAndDropRecyclerView.apply {
            // Collects itemsInSolvingField in the view's scope. Tapping an item sends
            // DropTargetSet with its position, and items are identified by their id.
            bind(
                lifecycleScope = viewLifecycleOwner.lifecycleScope,
                items = viewModel.itemsInSolvingField,
                adapter = RecyclerAdapter(
                    diffCallback = answersDiffCallback,
                    createViewHolder = { parent, _ -> MVVMViewHolder<DragAndDropItem>(parent, R.layout.drag_and_drop_item, onClick = { _, position ->
                        viewModel.onDragAndDropEvent(DragAndDropAction.DropTargetSet(position as Int))
                    }) },
                    itemId = { (it as DragAndDropItem).id }
                ),
                layoutManager = layoutManager
            )

            // Receives the platform drag events over the recycler.
            setOnDragListener(DragAndDropListener(this, viewModel))
            (itemAnimator as SimpleItemAnimator).apply {
                // Turns off change animations so updated items rebind in place without a
                // crossfade.
                supportsChangeAnimations = false
            }

            // First access to the lazy helper, which creates it with DragAndDropCallback.
            itemTouchHelper.attachToRecyclerView(this)
        }

        launchWhenStarted {
            // Each emission replaces all tags; tapping a tag sends DragExited with that tag's
            // position.
            viewModel.dragOptions.collect {
                binding.answersView.setTags(
                    it,
                    clickHandlers = { _, position ->
                        viewModel.onDragAndDropEvent(DragAndDropAction.DragExited(position))
                    }
                )
            }
        }

        launchWhenStarted(DragAndDropSubscription(this))

        bindAudioPlayer(binding.audioPlayer, viewModel)
    }

    /**
     * Lazy because viewModel is not yet assigned when property initializers run at construction.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(DragAndDropCallback(viewModel))
    }

    /**
     * Items count as the same when their ids match, and as unchanged when they are equal.
     */
    private val answersDiffCallback = object : DiffUtil.ItemCallback<DragAndDropItem>() {
        override fun areItemsTheSame(oldItem: DragAndDropItem, newItem: DragAndDropItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DragAndDropItem, newItem: DragAndDropItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Swaps in a new touch listener and rebinds every item. It reads binding, so it is valid
         * only while the fragment's view exists.
         */
        fun refreshAdapter(fragment: DragAndDropFragment) {
            fragment.run {
                binding.dragAndDropRecyclerView.run {
                    // replace the touch listener and refresh the adapter
                    setOnTouchListener(DragAndDropTouchListener())
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
