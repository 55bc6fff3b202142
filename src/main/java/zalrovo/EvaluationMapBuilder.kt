/*
 * Turns placed tiles into a map of answers for evaluation. It sorts the placements by slot,
 * renumbers them 0, 1, 2 and looks up each answer id's text among the letters.
 */
package zalrovo

import app.exercise.AnswerItem
import app.quiz.PotentialAnswer

class EvaluationMapBuilder : suspend (Map<Int, Long>, List<AnswerItem>) -> Map<Long, PotentialAnswer> {

    override suspend fun invoke(
        userInput: Map<Int, Long>,
        letters: List<AnswerItem>
    ): Map<Long, PotentialAnswer> {
        // Gaps in slot numbers are closed up: {3→10, 1→7} becomes [(0, 7), (1, 10)]. The first
        // call throws if an id has no matching letter.
        val tilesInOrder = userInput.toSortedMap().toList()
            .mapIndexed { index, (_, letterId) -> index.toLong() to letterId }

        return mutableMapOf<Long, PotentialAnswer>().also { map ->
            tilesInOrder.forEach { (index, letterId) ->
                val text = letters.first { letter ->
                    letter.id == letterId
                }.answer.text
                map[index] = PotentialAnswer(index, text, false)
            }
        }
    }
}
