package callback

import androidx.core.view.isVisible
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

/**
 * A callback of [fragment], numbered [kind] as in the app's merged callbacks; the one that is called (5) ends the memory
 * exercise's hand-over from its cards to its solutions, once the cards have animated away: the cards hide, the
 * solutions show.
 */
class FragmentCallback(private val fragment: MemoryExerciseFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = MemoryExerciseFragment.bindingOf(fragment) ?: return
        binding.memoryRecyclerView.isVisible = false
        binding.solutionsRecyclerView.isVisible = true
    }
}
