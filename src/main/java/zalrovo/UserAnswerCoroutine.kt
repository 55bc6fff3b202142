/*
 * Collapses the placed tiles into one AnswerItem whose text joins their texts with no separator,
 * so "c", "a", "t" give "cat", under a fixed id of 0.
 */
package zalrovo

import app.exercise.AnswerItem
import app.exercise.AnswerState
import app.model.Result
import app.quiz.PotentialAnswer
import exercise.mapping.ExerciseEvaluation

internal class UserAnswerCoroutine(private val viewModel: ZalroVoViewModelImpl) :
    suspend (List<AnswerItem>, Result<out ExerciseEvaluation?>?) -> AnswerItem {

    override suspend fun invoke(answers: List<AnswerItem>, evaluation: Result<out ExerciseEvaluation?>?): AnswerItem {
        // CORRECT needs evaluation, data and isCorrect all present and true; a null at any step
        // gives INCORRECT.
        return AnswerItem(
            state = if (evaluation?.data?.isCorrect == true) AnswerState.CORRECT else AnswerState.INCORRECT,
            answer = PotentialAnswer(
                text = answers.joinToString(separator = "", transform = { it.answer.text }),
                id = 0L,
                isSelected = false
            )
        )
    }
}
