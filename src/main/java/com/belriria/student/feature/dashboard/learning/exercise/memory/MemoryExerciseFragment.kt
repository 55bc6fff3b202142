package com.belriria.student.feature.dashboard.learning.exercise.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapterState
import animation.ViewAnimator
import app.lesson.action.LessonViewModel
import app.memory.exercise.AnimatedCardsObserverCoroutine
import app.memory.exercise.MemoryCardAnimator
import app.memory.exercise.MemoryCardItem
import app.memory.exercise.MemoryCardViewHolderFactory
import app.memory.exercise.MemoryExerciseDataSource
import app.memory.exercise.MemoryExerciseFragmentArgs
import app.memory.exercise.SolutionsObserverCoroutine
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import com.bumptech.glide.RequestManager
import fragmentlaunch.launchWhenStarted
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind

/**
 * The memory exercise screen: its cards are listed in [binding]'s recycler view, a tap on a card goes to [viewModel]
 * (which pairs two selected cards and queues their correct/incorrect animation), the card images load with
 * [requestManager]. Once every pair is found the view model evaluates the exercise and its solutions are listed.
 */
class MemoryExerciseFragment : BaseExerciseFragment<MemoryExerciseDataSource>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    var binding: Binding? = null

    override lateinit var viewModel: MemoryExerciseDataSource

    override lateinit var sharedViewModel: LessonViewModel

    lateinit var requestManager: RequestManager

    /** Flips a found pair's cards and shakes a wrong pair's. */
    lateinit var memoryCardAnimator: MemoryCardAnimator

    /** Animates the cards away once the solutions are listed. */
    internal lateinit var animationRunner: ViewAnimator

    private val args: MemoryExerciseFragmentArgs by navArgs()

    override val exercisePosition: Long get() = args.lessonId
    override val exerciseId: Long get() = args.exerciseId
    override val exerciseViewModel: MemoryExerciseDataSource get() = viewModel

    fun dataSource(): MemoryExerciseDataSource = viewModel

    /**
     * Throws outside the view's lifetime; callers that may run then should use bindingOf instead.
     */
    fun binding(): Binding = binding!!

    /** The views of layout fragment_memory_exercise: the cards and, once evaluated, the solutions. */
    class Binding(val root: View, val recyclerView: RecyclerView, val solutionsRecyclerView: RecyclerView) {
        val memoryRecyclerView: RecyclerView get() = recyclerView

        companion object {
            fun inflate(inflater: LayoutInflater, container: ViewGroup?): Binding {
                val root = inflater.inflate(R.layout.fragment_memory_exercise, container, false)
                // A layout without either id fails here, at inflation, instead of later on first
                // use.
                return Binding(root, root.findViewById<RecyclerView>(R.id.recyclerView)!!, root.findViewById<RecyclerView>(R.id.solutionsRecyclerView)!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Binding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding!!.recyclerView
        // Bound to the view lifecycle's scope, so collecting the words stops when the view is
        // destroyed, not when the fragment is.
        recyclerView.bind(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.observeWords(),
            adapter = RecyclerAdapter(
                ItemAdapterState<MemoryCardItem>(),
                MemoryCardViewHolderFactory(this, recyclerView) as (ViewGroup, Int) -> RecyclerView.ViewHolder,
            ),
            layoutManager = GridLayoutManager(requireContext(), CARD_COLUMNS),
        )
        // The card animations and the solutions are watched by separate coroutines, so neither
        // waits on the other.
        launchWhenStarted { AnimatedCardsObserverCoroutine(this@MemoryExerciseFragment).observe() }
        launchWhenStarted { SolutionsObserverCoroutine(this@MemoryExerciseFragment).observe() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every teardown of the view, including one caused by a configuration change.
        viewModel.finish()
        // Dropping the adapters releases their view holders, which hold this fragment, before the
        // binding is cleared.
        binding?.recyclerView?.adapter = null
        binding?.solutionsRecyclerView?.adapter = null
        binding = null
    }

    companion object {
        private const val CARD_COLUMNS = 3

        fun bindingOf(fragment: MemoryExerciseFragment): Binding? = fragment.binding

        /** After its flip the card at [index] is bound again, turned back to the front. */
        fun resetCardState(fragment: MemoryExerciseFragment, index: Int) {
            // Returns without effect when there is no view, or when the card at index has no
            // laid-out view holder.
            val card = fragment.binding?.recyclerView?.findViewHolderForAdapterPosition(index)?.itemView ?: return
            // The rotation is cleared first, so the rebound card starts face up rather than
            // mid-flip.
            card.rotationY = 0f
            fragment.binding?.recyclerView?.adapter?.notifyItemChanged(index)
        }
    }
}
