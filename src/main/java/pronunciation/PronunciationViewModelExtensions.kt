package pronunciation

import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Result
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import speech.engine.ErrorResultHolder
import speech.engine.SpeechRecognizerAdapter

// The forms PronunciationViewModelImpl and its helpers call, over the members that exist under other names.
internal val SpeechRecognizerAdapter.events: Flow<ErrorResultHolder>
    get() = getEvents()

internal val <E : ExerciseEvaluation> BaseExerciseViewModel<*, E>.mutableEvaluation: MutableStateFlow<Result<E>?>
    get() = getMutableEvaluation()
