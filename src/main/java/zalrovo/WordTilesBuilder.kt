/*
 * Builds one AnswerItem per solving-field slot, in slot order, choosing its state and text from
 * the slot's fixed text, the answer id placed at that index and the selected index. Each item's
 * PotentialAnswer id is the slot index, so tiles can be matched back to positions.
 */
package zalrovo

import app.exercise.AnswerItem
import app.exercise.AnswerState
import app.quiz.PotentialAnswer
import com.belriria.student.model.learning.exercise.ZalroVoExercise

class WordTilesBuilder(private val viewModel: ZalroVoViewModelImpl) :
    suspend (ZalroVoExercise, Map<Int, Long?>, Int?) -> List<AnswerItem> {

    override suspend fun invoke(exercise: ZalroVoExercise, answersByIndex: Map<Int, Long?>, selectedIndex: Int?): List<AnswerItem> {
        return exercise.solvingFieldItems.mapIndexed { index, item ->
            var state = when {
                // Checked first, so a space slot stays TRANSPARENT even if an answer is placed at
                // its index.
                item.text == " " -> {
                    AnswerState.TRANSPARENT
                }

                item.text != null || answersByIndex.containsKey(index) -> {
                    AnswerState.PLACED
                }

                // The dash shows only while placed answers number fewer than potential answers;
                // with 4 of 4 placed, the selected slot falls back to PLACEHOLDER.
                selectedIndex != null && index == selectedIndex && answersByIndex.size != exercise.potentialAnswers.size -> {
                    AnswerState.DASH_SELECTED
                }

                else -> {
                    AnswerState.PLACEHOLDER
                }
            }

            var text = when {
                item.text != null -> item.text
                // An id with no matching potential answer yields the text "null", since toString
                // is called on a null value.
                answersByIndex.containsKey(index) -> exercise.potentialAnswers.firstOrNull { it.id == answersByIndex[index] }?.text.toString()
                else -> ""
            }
            AnswerItem(
                state, PotentialAnswer(
                    id = index.toLong(),
                    text = text,
                    isSelected = false
                )
            )
        }
    }
}
