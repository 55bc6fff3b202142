/*
 * Display model of one question card; answerColumns sets the answer grid's column count.
 */
package singlechoice

import app.exercise.AnswerItem
import app.model.LongIdentified

data class QuestionItem(
    override val id : Long,
    val question: String,
    val answers: List<AnswerItem>,
    val answerColumns: Int
) : LongIdentified
