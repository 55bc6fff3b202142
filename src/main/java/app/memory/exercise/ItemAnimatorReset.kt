package app.memory.exercise

import androidx.recyclerview.widget.DefaultItemAnimator
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

class ItemAnimatorReset(
    private val fragment: MemoryExerciseFragment,
    private val index: Int
) : Function0<Unit> {
    /**
     * Card state is reset first. The animator is restored only while the binding still exists; a
     * null binding skips that step.
     */
    override fun invoke() {
        MemoryExerciseFragment.resetCardState(fragment, index)
        // restores the default item animator once the card animation has finished
        MemoryExerciseFragment.bindingOf(fragment)?.let { it.memoryRecyclerView.setItemAnimator(DefaultItemAnimator()) }
    }
}
