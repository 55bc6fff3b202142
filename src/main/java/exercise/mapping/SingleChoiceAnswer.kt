/*
 * Pairs a question's id with the id of the answer picked.
 */
package exercise.mapping

data class SingleChoiceAnswer(val questionId: Long, val selectedAnswerId: Long)
