/*
 * Returns the item view at a fixed adapter position of the memory list on each call, and throws if
 * no view holder is bound there.
 */
package app.memory.exercise

import android.view.View
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

class CardHolderLookup(
    private val fragment: MemoryExerciseFragment,
    private val index: Int
) : Function0<View> {
    override fun invoke(): View {
        return fragment.binding().memoryRecyclerView.findViewHolderForAdapterPosition(index)!!.itemView
    }
}
