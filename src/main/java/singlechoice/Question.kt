package singlechoice

import app.quiz.PotentialAnswer

/**
 * Its answers are PotentialAnswer values, not the AnswerItem values the cards display.
 */
data class Question(
    val id: Long,
    val question: String,
    val answers: List<PotentialAnswer>
)
