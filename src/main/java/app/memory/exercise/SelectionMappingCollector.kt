/*
 * Turns a pair of selected card positions into animations for both cards. It waits for the view
 * model's first non-empty word list and compares the ids at the two positions to pick a correct or
 * incorrect animation. On a match it may play audio, depending on a setting. It then emits both
 * positions, each with a queued animation of that type.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SelectionMappingCollector(
    private val downstream: FlowCollector<List<Pair<Int, MemoryAnimation>>>,
    private val viewModelImpl: MemoryExerciseViewModelImpl,
) : FlowCollector<Pair<Int?, Int?>> {

    override suspend fun emit(value: Pair<Int?, Int?>) {
        val (firstSelectedPosition, secondSelectedPosition) = value
        // This suspends until the word list is non-empty, so emit never indexes an empty list.
        val currentWords = viewModelImpl.observeWords().first { it.isNotEmpty() }
        val isCorrect =
            (currentWords[firstSelectedPosition!!]).id == (currentWords[secondSelectedPosition!!]).id

        val silentMode = viewModelImpl.appSettingsRepository.getLessonHistory().first()
        // Audio plays only when the first value read from getLessonHistory is false.
        if (isCorrect && !silentMode) {
            viewModelImpl.playFirstAvailableAudio(currentWords[firstSelectedPosition], currentWords[secondSelectedPosition])
        }

        val animationType = if (isCorrect)
            MemoryAnimationType.CORRECT_ANIMATION
        else
            MemoryAnimationType.INCORRECT_ANIMATION
        // For example, a correct pair (2, 5) emits [2 to (2, CORRECT_ANIMATION, QUEUED), 5 to (5,
        // CORRECT_ANIMATION, QUEUED)].
        val animations = listOf(firstSelectedPosition, secondSelectedPosition)
                .map {
                    it to MemoryAnimation(
                            it,
                            animationType,
                            MemoryAnimationState.QUEUED
                    )
                }

        downstream.emit(animations)
    }
}
