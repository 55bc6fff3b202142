/*
 * Drives a memory card exercise in which cards have a first and a second part. Card taps arrive as
 * positions in selectedCardPosition, the selection scan folds them into the last two picks, and
 * the init collectors react to that selection. The card list handed to the view is rebuilt
 * whenever the current exercise, the selection, the running animations keyed by card position or
 * the found positions change. A removed correct animation marks its card as found. Once an
 * evaluation arrives, its partial solutions are matched to front and back cards to build the
 * solution list, while haptics and audio run as side effects.
 */
package app.memory.exercise

import app.audio.playback.AudioPlayerViewModel
import app.crashlytics.ExceptionRecorder
import app.exercise.subscriptions.BaseExerciseViewModel
import haptics.HapticEffect
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import app.exercise.bindFlowInScope
import app.model.Result
import haptics.Vibrator2
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExercise
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Serves memory card state to the view through the MemoryExerciseDataSource overrides and leaves
 * loading and evaluation plumbing to BaseExerciseViewModel.
 */
class MemoryExerciseViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    internal val appSettingsRepository: AppSettingsRepository,
    internal val vibrator: Vibrator2,
) : BaseExerciseViewModel<MemoryExercise, ExerciseWithMemorySolutionEvaluation>(
    crashlytics = crashlytics,
    userRepository = userRepository,
    exerciseRepository = exerciseRepository,
    coroutineContext = coroutineContext,
),
    MemoryExerciseDataSource {

    /**
     * The buffer of one lets goToPage hand a position over with tryEmit without suspending; if the
     * buffer is already full, tryEmit returns false and that tap is dropped.
     */
    internal val selectedCardPosition: MutableSharedFlow<Int> = MutableSharedFlow(extraBufferCapacity = 1)

    /**
     * Maps a card position to its animation. onItemSelected marks an entry as started and
     * onItemRemoved deletes it.
     */
    internal val _cardAnimationsByPosition: MutableStateFlow<Map<Int, MemoryAnimation>> = MutableStateFlow(mutableMapOf())
    private val cardAnimationsByPosition: StateFlow<Map<Int, MemoryAnimation>> = _cardAnimationsByPosition.asStateFlow()

    /**
     * Appended without a duplicate check, which is harmless because memoryCards only tests
     * contains.
     */
    internal val foundCardPositions: MutableStateFlow<List<Int>> = MutableStateFlow(mutableListOf())
    /**
     * Nothing keeps a reference to the mutable flow, so this value stays false.
     */
    private val showCheckButton: StateFlow<Boolean> = MutableStateFlow(false)
        .asStateFlow()

    // keeps the previously and the currently selected card position; a repeated or missing position clears it
    internal val selection: SharedFlow<Pair<Int?, Int?>> =
        UnknownItemIdFlow(ItemIdFlow(selectedCardPosition, this), this)
            .scan(emptySelection) { selection: Pair<Int?, Int?>, position: Int? ->
                if (selection.first == null && selection.second == null)
                    // Runs when the previous state held no pick at all, so it fires on the first
                    // tap of a new selection.
                    vibrator.vibrate(HapticEffect)
                val previous = selection.second
                // Trace from an empty state: tap 3 gives (null, 3), tap 5 gives (3, 5), tap 7
                // gives (null, 7), and tapping 7 again clears the state.
                when {
                    position == null -> emptySelection
                    previous == position -> emptySelection
                    selection.first == null -> previous to position
                    else -> null to position
                }
            }
            .shareIn(viewModelScope, whileViewSubscribed, 1)

    private val memoryCards: StateFlow<List<MemoryCardItem>> =
        combine(
            observeCurrentExercise().filterNotNull(),
            selection,
            cardAnimationsByPosition,
            foundCardPositions,
        ) { exercise, selection, animations, foundCards ->
            //look at selection, animations, found cards and construct MemoryItemState:list for every card
            val cardItems = mutableListOf<MemoryCardItem>()
            // i is the card position shared by animations, found positions and selection, so it
            // relies on memoryItems keeping a stable order.
            var i = 0
            // A null memoryItems list produces an empty card list.
            exercise.memoryItems?.forEach { item: MemoryItem ->
                //a running animation gets priority over found cards and selection
                val animation = animations[i]?.type
                val state = when {
                    animation == MemoryAnimationType.INCORRECT_ANIMATION -> MemoryItemState.INCORRECT
                    animation == MemoryAnimationType.CORRECT_ANIMATION -> MemoryItemState.CORRECT
                    foundCards.contains(i) -> MemoryItemState.PLACEHOLDER
                    // Only the latest pick is highlighted, so after the pair (3, 5) only card 5
                    // shows SELECTED.
                    selection.second != null && i == selection.second -> MemoryItemState.SELECTED
                    item.part == MemoryItemPart.FIRST_PART -> MemoryItemState.IDLE_FIRST_PART
                    else -> MemoryItemState.IDLE_SECOND_PART
                }
                cardItems.add(
                    MemoryCardItem(
                        memoryItem = item,
                        itemState = state,
                    )
                )
                i++
            }
            cardItems
        }
            .stateIn(viewModelScope, whileViewSubscribed, emptyList())

    private val solutionItems: StateFlow<List<MemorySolutionItem>> =
        combine(
            SpecialResultFlow(observeEvaluation().filterNotNull()),
            NonEmptyListFlow(memoryCards),
        ) { result, memoryItems ->
            val solutionItems = mutableListOf<MemorySolutionItem>()
            (result as Result.Success<ExerciseWithMemorySolutionEvaluation>).data.partialSolutions.forEach {
                // first requires one FIRST_PART card and one SECOND_PART card whose id equals the
                // solution's questionReference.
                val front = memoryItems.first { item -> item.memoryItem.id == it.questionReference && item.memoryItem.part == MemoryItemPart.FIRST_PART }.memoryItem
                val back = memoryItems.first { item -> item.memoryItem.id == it.questionReference && item.memoryItem.part == MemoryItemPart.SECOND_PART }.memoryItem
                solutionItems.add(
                    MemorySolutionItem(
                        id = it.questionReference,
                        expression = front.text!!,
                        translation = it.data ?: back.text,
                        imageUri = back.image?.url,
                    )
                )
            }
            solutionItems
        }
            .stateIn(viewModelScope, whileViewSubscribed, listOf())

    /**
     * Started eagerly with null so it holds a value before any view subscribes; the reload
     * collector in init filters that null out.
     */
    private val exerciseIdIfFilled: StateFlow<Long?> =
        observeCurrentExercise()
            .filterNotNull()
            .combine(foundCardPositions, ExerciseIdIfFilled())
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The block sits after the flow properties because initializers run in declaration order, and
     * selection must already be assigned before it is collected here.
     */
    init {
        viewModelScope.launch {
            selection.collect(
                SelectionCollector(
                    SelectedPairCollector(
                        PairsUpdater(this@MemoryExerciseViewModelImpl),
                        this@MemoryExerciseViewModelImpl,
                    )
                )
            )
        }
        // Reloads only when the id moves to a new non-null value, because repeats are dropped by
        // distinctUntilChanged.
        viewModelScope.launch {
            observeCurrentExerciseId()
                .filterNotNull()
                .distinctUntilChanged()
                .collect(ReloadOnSignal(this@MemoryExerciseViewModelImpl))
        }
    }

    override fun observePages(): StateFlow<Map<Int, MemoryAnimation>> {
        return cardAnimationsByPosition
    }

    override fun observeWords(): StateFlow<List<MemoryCardItem>> {
        return memoryCards
    }

    override fun observeItems(): StateFlow<List<MemorySolutionItem>> {
        return solutionItems
    }

    override fun observeShowCheckButton(): StateFlow<Boolean> {
        return showCheckButton
    }

    override fun observeCurrentExerciseId(): StateFlow<Long?> {
        return exerciseIdIfFilled
    }

    override suspend fun submitAnswer(correct: Boolean) {
        // The answer is not sent anywhere here; after 300 ms correct chooses the success or the
        // error haptic.
        delay(300)
        vibrator.vibrate(
            when {
                correct -> HapticSuccessEffect
                else -> HapticErrorEffect
            }
        )
    }

    /**
     * Compares whole animation values, so only entries equal to the given one are copied with
     * STARTED and every other entry is kept unchanged.
     */
    override fun onItemSelected(animation: MemoryAnimation) {
        _cardAnimationsByPosition.update {
            it.mapValues { entry ->
                entry.value.takeIf { value -> value != animation }
                    ?: entry.value.copy(state = MemoryAnimationState.STARTED)
            }
        }
    }

    override fun goToPage(index: Int) {
        selectedCardPosition.tryEmit(index)
    }

    override fun onItemRemoved(animation: MemoryAnimation) {
        val position = animation.cardPosition
        // Dropping the entry lets the card's found, selected or idle state show again in
        // memoryCards.
        _cardAnimationsByPosition.update { it - position }
        // Only a correct animation turns its card into a PLACEHOLDER once it ends.
        if (animation.type == MemoryAnimationType.CORRECT_ANIMATION) {
            foundCardPositions.update { positions -> positions + animation.cardPosition }
        }
    }

    override fun onValidationRequested() {
        viewModelScope.launch {
            // distinctUntilChanged skips identical inputs, and transformLatest cancels a running
            // evaluation when lesson, exercise or cards change.
            val evaluations = combine(
                getLessonId().filterNotNull(),
                observeCurrentExercise().filterNotNull(),
                observeWords(),
                EvaluationResultBuilder(),
            )
                .distinctUntilChanged()
                .transformLatest(FlatMapLatestEvaluation(getExerciseRepository()))
            // EvaluationRequestCollector runs before the first result, and
            // EvaluationStateCollector receives each mapped state.
            bindFlowInScope(this@MemoryExerciseViewModelImpl, EvaluationResultMapper(evaluations).onStart(EvaluationRequestCollector()))
                .collect(EvaluationStateCollector(this@MemoryExerciseViewModelImpl))
        }
    }

    override fun finish() {
        // Pauses audio only; the flows keep running until viewModelScope ends.
        audioPlayerViewModel.pause()
    }

    /**
     * Plays the audio of the first card that has one, checking firstCard before secondCard, and
     * does nothing when neither card has audio.
     */
    internal fun playFirstAvailableAudio(firstCard: MemoryCardItem, secondCard: MemoryCardItem) {
        listOf(firstCard, secondCard)
            .firstOrNull { it.memoryItem.audio != null }
            ?.memoryItem
            ?.let { item -> item.audio?.let { audio -> audioPlayerViewModel.setAudioAndPlay(audio, true) } }
    }

}
