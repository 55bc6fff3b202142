/*
 * Wraps a value in a loading, empty or success state for an exercise evaluation.
 */
package app.model

import exercise.mapping.ExerciseEvaluation

/**
 * Loading and Empty keep data null, and only Success carries a value whose type is bounded by
 * ExerciseEvaluation.
 */
sealed class Result<T>(open val data: T? = null) {
    class Loading<T> : Result<T>()
    class Empty<T> : Result<T>()
    data class Success<T : ExerciseEvaluation?>(override val data: T) : Result<T>()
}
