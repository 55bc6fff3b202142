package app.exercise

import exercise.mapping.ExerciseEvaluation

/** The state of a choice card: [resolveState] under the name the image exercises call it by. */
object AnswerStateResolver {
    fun resolveState(answerId: Long, selectedAnswerId: Long?, evaluation: ExerciseEvaluation?, baseState: AnswerState): AnswerState =
        app.exercise.resolveState(answerId, selectedAnswerId, evaluation, baseState)
}
