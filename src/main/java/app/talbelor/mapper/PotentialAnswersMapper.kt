/*
 * Turns each potential answer of a match-the-pairs exercise into a PotentialAnswer. An answer is
 * marked selected when its id appears among the map's values, that is, when it is connected to any
 * item.
 */
package app.talbelor.mapper

import app.quiz.PotentialAnswer
import com.belriria.student.model.learning.exercise.MatchThePairsExercise

class PotentialAnswersMapper :
    suspend (MatchThePairsExercise, Map<Int, Long>) -> List<PotentialAnswer> {

    override suspend fun invoke(
        exercise: MatchThePairsExercise,
        questionAnswerMap: Map<Int, Long>,
    ): List<PotentialAnswer> {
        return exercise.potentialAnswers.map {
            PotentialAnswer(
                text = it.text,
                id = it.id.toLong(),
                isSelected = questionAnswerMap.containsValue(it.id)
            )
        }
    }
}
