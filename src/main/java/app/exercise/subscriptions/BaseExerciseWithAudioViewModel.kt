/*
 * Ties audio playback to whether the exercise this view model observes is the one its parent
 * currently shows. The parent reports that id through setCurrentExerciseId, and the init block
 * combines it with the observed exercise. On a match it waits for the evaluation and hands it to
 * the audio player. On a mismatch it clears the audio. Only changes in the match result trigger
 * either action.
 */
package app.exercise.subscriptions

import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayerViewModel
import app.crashlytics.ExceptionRecorder
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Exercise
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseEvaluation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class BaseExerciseWithAudioViewModel<ExerciseType : Exercise, EvaluationType : ExerciseEvaluation>(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val appSettingsRepository: AppSettingsRepository,
) : BaseExerciseViewModel<ExerciseType, EvaluationType>(
    crashlytics = crashlytics,
    userRepository = userRepository,
    exerciseRepository = exerciseRepository,
    coroutineContext = coroutineContext
), ExerciseEvaluationViewModel<ExerciseType, EvaluationType> {

    /**
     * Stays null until the parent calls setCurrentExerciseId, and filterNotNull in init holds back
     * any play or clear until then.
     */
    private val currentExerciseIdInParent = MutableStateFlow<Long?>(null)

    final override fun setCurrentExerciseId(id: Long?) {
        currentExerciseIdInParent.value = id
    }

    private suspend fun playAudioIfEnabled() {
        // The first value from getLessonHistory() is read as a silent-mode flag. When it is true,
        // the evaluation is still passed to the player, with shouldPlay false.
        val silentMode = appSettingsRepository.getLessonHistory().first()
        val shouldPlay = !silentMode
        // If awaitEvaluation() returns null, the audio player is not called at all.
        awaitEvaluation()?.let { audioPlayerViewModel.setAudioAndPlay(it, shouldPlay) }
    }

    init {
        audioPlayerViewModel.markAudioPlayerSet()
        viewModelScope.launch {
            // This emits only once both flows have a non-null value. For example, exercise id 5
            // with parent id 7 gives false, so the audio is cleared. When the parent switches to
            // 5, the result becomes true and playback starts. A repeat of the same boolean is
            // dropped by distinctUntilChanged.
            combine(
                observeCurrentExercise().filterNotNull(),
                currentExerciseIdInParent.filterNotNull()
            ) { exercise, exerciseId -> exercise.id == exerciseId }
                .distinctUntilChanged()
                .collect { isActuallyCurrent ->
                    if (isActuallyCurrent) {
                        playAudioIfEnabled()
                    } else {
                        audioPlayerViewModel.clearAudio()
                    }
                }
        }
    }
}
