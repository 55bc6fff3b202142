/*
 * Pairs a potential answer with its mutable display state, so an item's state can change while its
 * answer stays fixed.
 */
package app.exercise

import app.model.LongIdentified
import app.quiz.PotentialAnswer

data class AnswerItem(
        var state: AnswerState,
        val answer: PotentialAnswer,
        override val id: Long,
) : LongIdentified {

    /**
     * Uses the answer's own id as the item id.
     */
    constructor(state: AnswerState, answer: PotentialAnswer) : this(
            state = state,
            answer = answer,
            id = answer.id,
    )

}
