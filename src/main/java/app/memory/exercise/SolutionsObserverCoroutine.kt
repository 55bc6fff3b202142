/*
 * Builds the solutions list once the exercise's item flow emits a non-empty list. observe routes
 * observeItems through NonEmptyFilterCollector into SolutionsListCollector. That collector sets
 * the navigation bar colour and turns off the solutions list's item animator. It then sets up a
 * three-column grid with dividers when any solution has an image, or a vertical list with spacing
 * otherwise. Both branches feed an IntroLessonTypeSwitchFlow over the items into a fresh
 * RecyclerAdapter, and afterwards the memory card list is animated in as a group.
 */
package app.memory.exercise

import animation.CallbackAnimationListener
import app.chatbot.MemoryCardViewHolderFactory as SolutionImageHolderFactory
import app.settings.IntroLessonTypeSwitchFlow
import app.ui.view.setNavigationBarColor2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callback.FragmentCallback
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import decoration.DividerDecoration
import decoration.BetweenItemsDecoration as ItemSpacingDecoration
import adapter.ItemAdapterState
import kotlinx.coroutines.flow.FlowCollector
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.setItemDecoration
import recyclerview.binding.setup

class SolutionsObserverCoroutine(private val fragment: MemoryExerciseFragment) {
    suspend fun observe() {
        fragment.dataSource().observeItems()
            .collect(
                NonEmptyFilterCollector(
                    SolutionsListCollector(fragment)
                )
            )
    }

    class SolutionsListCollector(private val fragment: MemoryExerciseFragment) :
        FlowCollector<List<MemorySolutionItem>> {
        override suspend fun emit(value: List<MemorySolutionItem>) {
            fragment.requireActivity().setNavigationBarColor2(R.color.background_accent)
            // With the animator cleared before setup, rows appear without the default change
            // animations.
            fragment.binding().solutionsRecyclerView.itemAnimator = null

            val uiList = fragment.binding().solutionsRecyclerView

            // a grid is used as soon as any solution has an image
            if (value.any { it.imageUri != null }) {
                // One image among five solutions is enough to switch all five to the grid with the
                // image holder factory.
                uiList.setItemDecoration(DividerDecoration())

                uiList.setup(
                    fragment.viewLifecycleOwner.lifecycleScope,
                    IntroLessonTypeSwitchFlow(value, 2),
                    RecyclerAdapter(ItemAdapterState(), SolutionImageHolderFactory(fragment, uiList)),
                    GridLayoutManager(uiList.context, 3)
                )
            } else {
                uiList.setItemDecoration(ItemSpacingDecoration(1, 8))

                uiList.setup(
                    fragment.viewLifecycleOwner.lifecycleScope,
                    IntroLessonTypeSwitchFlow(value, 2),
                    RecyclerAdapter(ItemAdapterState(), MemoryCardHolderFactory()),
                    LinearLayoutManager(uiList.context)
                )
            }

            // This runs after setup on every non-empty emission, so a later list repeats the setup
            // and replays the animation.
            fragment.animationRunner.animateGroupIn(
                fragment.binding().memoryRecyclerView,
                CallbackAnimationListener(onAnimationEnd = FragmentCallback(fragment, 5))
            )
        }
    }
}
