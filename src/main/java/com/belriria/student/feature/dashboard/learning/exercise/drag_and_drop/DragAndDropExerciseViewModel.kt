/*
 * Runs a drag-and-drop exercise screen. It builds one DragAndDropModel per current exercise and
 * shares the latest one, then derives from it the items placed in the solving field and the drag
 * options. The exercise id is exposed only while the solving field holds as many items as the
 * exercise has potential answers. Validation turns the placed items into an evaluation request and
 * passes the results to the base class. Drag events change the model only while no final
 * evaluation result exists.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayerViewModel
import app.crashlytics.ExceptionRecorder
import draganddrop.DragAndDropViewModel
import app.dragdrop.DragAndDropModelFactory
import app.dragdrop.model.DragAndDropModel
import app.exercise.bindFlowInScope
import app.exercise.subscriptions.BaseExerciseWithAudioViewModel
import app.model.Result
import app.quiz.DragAndDropItem
import exercise.gaps.EvaluationRequest
import app.quiz.PotentialAnswer
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import haptics.HapticEffect
import haptics.Vibrator2
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.DragAndDropExercise
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DragAndDropExerciseViewModel(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    internal val dragAndDropModelFactory: DragAndDropModelFactory,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository,
    internal val vibrator: Vibrator2
) : BaseExerciseWithAudioViewModel<DragAndDropExercise, ExerciseWithGapsSolutionEvaluation>(
    crashlytics, userRepository, exerciseRepository, coroutineContext, audioPlayerViewModel, appSettingsRepository
), DragAndDropViewModel, AudioPlayerViewModel by audioPlayerViewModel {
    /**
     * Holds the last placeholder-move job; ItemMoved starts a new one only when this is null or
     * completed.
     */
    internal var changePlaceholderJob: Job? = null

    /**
     * Starts eagerly with replay 1, so model.first() in the event handler returns the latest model
     * at once instead of waiting for a new emission.
     */
    internal val model: SharedFlow<DragAndDropModel> =
        ExerciseFlow(observeCurrentExercise().filterNotNull(), this)
            .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    /**
     * transformLatest drops the work for an old model when a new exercise model arrives; the list
     * starts empty.
     */
    override val itemsInSolvingField: StateFlow<List<DragAndDropItem>> =
        model.transformLatest(AnswersFlatMapLatestLambda()).stateIn(viewModelScope, whileViewSubscribed, emptyList())

    override val dragOptions: StateFlow<List<PotentialAnswer>> =
        model.transformLatest(HintsFlatMapLatestLambda()).stateIn(viewModelScope, whileViewSubscribed, emptyList())

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled
    /**
     * The size check reads observeCurrentExercise().value, and a null exercise or null
     * potentialAnswers counts as zero answers. Example: 4 potential answers with 3 placed gives
     * null, and with 4 placed gives the exercise id.
     */
    private val exerciseIdIfFilled: StateFlow<Long?> =
        observeCurrentExercise().filterNotNull().combine(itemsInSolvingField) { exercise, solved ->
            if (solved.size == (observeCurrentExercise().value?.potentialAnswers ?: emptyList()).size) {
                exercise.id
            } else {
                null
            }
        }.stateIn(viewModelScope, whileViewSubscribed, null)

    override fun onValidationRequested() {
        // Playback is paused before evaluation starts.
        audioPlayerViewModel.pause()
        viewModelScope.launch(coroutineContext) {
            // Each answer is keyed by its position in the solving field. For example, placed items
            // [A, B] become {0: A, 1: B}, each a PotentialAnswer with false as its third argument.
            // distinctUntilChanged skips re-evaluating an identical request, transformLatest drops
            // an in-flight evaluation when the request changes, and onStart makes Result.Empty the
            // first value collected.
            bindFlowInScope(
                this@DragAndDropExerciseViewModel,
                EvaluationStateFlow(
                    combine(
                        getLessonId().filterNotNull(),
                        observeCurrentExercise().filterNotNull(),
                        NonEmptyListFlow(itemsInSolvingField),
                    ) { lessonId, exercise, solved ->
                        EvaluationRequest(
                            lessonId = lessonId,
                            exerciseId = exercise.id,
                            sessionId = exercise.sessionId,
                            answers = solved.mapIndexed { index, dragAndDropItem ->
                                index.toLong() to PotentialAnswer(dragAndDropItem.id, dragAndDropItem.text, false)
                            }.toMap(),
                        )
                    }.distinctUntilChanged().transformLatest(EvaluationFlatMapLatestLambda(getExerciseRepository()))
                ).onStart { emit(Result.Empty()) }
            ).collect(EvaluationResultCollector(this@DragAndDropExerciseViewModel))
        }
    }

    override fun onDragAndDropEvent(event: DragAndDropAction) {
        viewModelScope.launch {
            // Events are handled only when there is no evaluation result yet or it is a loading one
            if (observeEvaluation().first()?.let { it is Result.Loading } != false) {
                // Uses the replayed model, so every branch below edits the same model instance
                // that feeds the two lists.
                val currentModel = model.first()
                when (event) {
                    is DragAndDropAction.ItemReordered -> {
                        currentModel.moveTargetItem(event.fromIndex, event.toIndex)
                    }
                    is DragAndDropAction.ItemSelectionChanged -> {
                        currentModel.setSelected(event.position, event.isSelected)
                    }
                    is DragAndDropAction.DragStarted -> {
                        currentModel.addPlaceholder(event.sourcePosition)
                    }
                    is DragAndDropAction.MakeTargetPlaceholderVisible -> {
                        currentModel.clearPlaceholders()
                    }
                    is DragAndDropAction.RemovePlaceholderFromTargetList -> {
                        currentModel.removePlaceholders()
                    }
                    is DragAndDropAction.DragExited -> {
                        // Selecting the source item on drag exit is followed by a haptic cue.
                        currentModel.selectSourceItem(event.sourcePosition)
                        vibrator.vibrate(HapticEffect)
                    }
                    is DragAndDropAction.DropTargetSet -> {
                        // Removing a target item on drop is followed by the same haptic effect.
                        currentModel.removeTargetItem(event.targetPosition)
                        vibrator.vibrate(HapticEffect)
                    }
                    is DragAndDropAction.ItemMoved -> {
                        // A new placeholder move starts only after the previous one and its delay are over
                        if (changePlaceholderJob?.isCompleted != false) {
                            // Moves that arrive while the job is active are dropped, not queued.
                            // For example, if events arrive at 0 ms and 100 ms, only the first is
                            // applied.
                            changePlaceholderJob = viewModelScope.launch {
                                currentModel.changePlaceholderPositionInTargetList(
                                    event.fromIndex,
                                    event.toIndex
                                )
                                // Keeps the job active for 300 ms after the change, which sets the
                                // minimum gap between applied placeholder moves.
                                delay(300)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until a non-null exercise is present, then returns its audio, which may itself be
     * null.
     */
    override suspend fun awaitEvaluation(): Audio? {
        return observeCurrentExercise().filterNotNull().first().audio
    }
}
