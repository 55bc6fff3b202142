/*
 * Plays sound feedback for each successful exercise evaluation unless audio is disabled: first a
 * correct or wrong cue, then the solution's audio if there is one. Memory exercises queue the cue
 * after the audio the player already holds. Pronunciation exercises do not play the cue here. All
 * others play it at once.
 */
package app.lesson.action

import app.model.Result
import com.belriria.student.model.learning.exercise.Audio
import exercise.mapping.ExerciseEvaluation
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class AudioStateCollector(
    private val viewModel: LessonSharedViewModelImpl
) : FlowCollector<app.model.Result<ExerciseEvaluation>> {
    override suspend fun emit(value: app.model.Result<ExerciseEvaluation>) {
        if (value !is Result.Success) {
            return
        }
        if (viewModel.audioPreferences.isAudioDisabled().first()) {
            return
        }
        // The current timestampFlow value is read once and passed as the exercise id to every
        // queued play below.
        val exerciseId = viewModel.timestampFlow.first()
        val evaluation = value.data
        val feedbackAudio = Audio(
            if (evaluation.isCorrect) viewModel.correctAnswerSound else viewModel.wrongAnswerSound
        )
        when (evaluation) {
            is ExerciseWithMemorySolutionEvaluation -> {
                val currentAudio = viewModel.audioPlayer.state.first().audio
                viewModel.playAudioAfter(currentAudio, feedbackAudio, exerciseId)
            }
            is ExerciseWithPronunciationSolutionEvaluation -> Unit
            else -> viewModel.audioPlayer.play(feedbackAudio, true)
        }
        // The solution audio is queued after the feedback cue even for pronunciation exercises,
        // where the cue was not played in this method.
        val solutionAudio = evaluation.solutionAudio
        if (solutionAudio != null) {
            viewModel.playAudioAfter(feedbackAudio, solutionAudio, exerciseId)
        }
    }
}
