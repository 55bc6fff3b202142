/*
 * Declares the state streams and actions of a memory exercise on top of the generic exercise view
 * model; the card-tap default looks the card up in the current word list and passes its index to
 * goToPage.
 */
package app.memory.exercise

import app.exercise.subscriptions.ExerciseViewModel
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExercise
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import kotlinx.coroutines.flow.StateFlow

interface MemoryExerciseDataSource :
    ExerciseViewModel<MemoryExercise, ExerciseWithMemorySolutionEvaluation> {
    fun observePages(): StateFlow<Map<Int, MemoryAnimation>>
    fun observeWords(): StateFlow<List<MemoryCardItem>>
    fun observeItems(): StateFlow<List<MemorySolutionItem>>
    suspend fun submitAnswer(result: Boolean)
    fun onItemSelected(item: MemoryAnimation)
    /**
     * onCardClicked passes -1 here when no word in the current list holds the tapped card.
     */
    fun goToPage(position: Int)
    fun onItemRemoved(item: MemoryAnimation)
    fun finish()

    /** A tap on a card selects its position in the card list. */
    fun onCardClicked(card: MemoryItem) = goToPage(observeWords().value.indexOfFirst { it.memoryItem == card })
}
