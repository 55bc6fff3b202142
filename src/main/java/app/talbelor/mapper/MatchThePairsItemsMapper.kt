/*
 * Builds one display row per fixed exercise item by pairing it with the potential answer connected
 * to its index and choosing an AnswerState. Evaluation results take priority: once a partial
 * solution refers to the item, its correctness decides the state. Otherwise the selected index and
 * whether an answer is dropped decide it. As a suspend function type, an instance can be passed
 * wherever such a mapper lambda is expected.
 */
package app.talbelor.mapper

import app.model.Result
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import app.exercise.AnswerState

class MatchThePairsItemsMapper :
    suspend (MatchThePairsExercise, Map<Int, Long>, Int, Result<ExerciseWithGapsSolutionEvaluation>?) -> List<MatchThePairsItem> {

    override suspend fun invoke(
        exercise: MatchThePairsExercise,
        currentConnections: Map<Int, Long>,
        selectedIndex: Int,
        result: Result<ExerciseWithGapsSolutionEvaluation>?
    ): List<MatchThePairsItem> =
        exercise.fixExerciseItems.mapIndexed { index, item ->
            val id = item.id.toLong()
            val fixItem = item.text
            // An index with no connection gets -1 as its paired id.
            val draggableId = currentConnections[index] ?: -1L
            val draggableItem = exercise.potentialAnswers
                .find {
                    // An unconnected index gives null here, so no answer is found and the
                    // placeholder text is used.
                    it.id == currentConnections[index]
                }
            // Blank placeholder shown while nothing is dropped on the item
            val draggableItemText = draggableItem?.text
                ?: " \u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u200e\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 "
            // Null when there is no result, no data, or no partial solution for this item's id;
            // the selection branch below then decides.
            val isCorrect =
                result?.data?.partialSolutions?.firstOrNull {
                    it.questionReference == exercise.fixExerciseItems[index].id
                }?.isCorrect
            MatchThePairsItem(
                fixItemId = id,
                fixItemText = fixItem,
                pairedItemId = draggableId,
                pairedItemText = draggableItemText,
                state = when (isCorrect) {
                    true -> {
                        AnswerState.CORRECT
                    }
                    false -> {
                        AnswerState.INCORRECT
                    }
                    else -> {
                        when (selectedIndex) {
                            // Example: with selectedIndex 2, an empty row at index 2 is
                            // SELECTED_AND_EMPTY, while a filled row at index 3 is FILLED.
                            index -> if (draggableItem == null) {
                                AnswerState.SELECTED_AND_EMPTY
                            } else {
                                AnswerState.SELECTED_AND_FILLED
                            }

                            else -> if (draggableItem == null) {
                                AnswerState.EMPTY
                            } else {
                                AnswerState.FILLED
                            }
                        }
                    }
                }
            )
        }
}
