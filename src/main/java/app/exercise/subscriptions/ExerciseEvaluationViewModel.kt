/*
 * Extends the exercise view model contract with audio playback and adds a suspending call whose
 * result is an optional Audio.
 */
package app.exercise.subscriptions

import app.audio.playback.AudioPlayerViewModel
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import exercise.mapping.ExerciseEvaluation

interface ExerciseEvaluationViewModel<ExerciseType : Exercise, EvaluationType : ExerciseEvaluation> :
    ExerciseViewModel<ExerciseType, EvaluationType>,
    AudioPlayerViewModel {
    suspend fun awaitEvaluation(): Audio?
}
