package app.exercise

import exercise.mapping.ExerciseEvaluation

/**
 * Evaluation only affects the selected answer; with nothing selected, every answer returns
 * defaultCardState.
 */
fun resolveState(
    answerId: Long,
    selectedId: Long?,
    evaluation: ExerciseEvaluation?,
    defaultCardState: AnswerState
): AnswerState {

    // 1️⃣ Not selected → default state
    if (selectedId == null || selectedId != answerId) {
        return defaultCardState
    }

    // 2️⃣ Selected → derive from evaluation
    return when (evaluation?.isCorrect) {

        true ->
            AnswerState.CORRECT

        false ->
            AnswerState.INCORRECT

        null ->
            // Selected but no evaluation yet
            AnswerState.SELECTED
    }
}
