/*
 * Drives a letter-placing exercise. The user taps a slot to select it, then taps a choice to place
 * that letter there. Two mutable flows hold all of the interaction: the selected slot and the map
 * from slot to answer id. Every exposed StateFlow is combined from these two and the current
 * exercise, so any update re-derives the choices, word tiles, the filled-exercise id and the user
 * answer. Placing a letter moves the selection to the next free slot, and selecting a slot clears
 * whatever letter it held.
 */
package zalrovo

import androidx.lifecycle.viewModelScope
import app.crashlytics.ExceptionRecorder
import app.exercise.AnswerItem
import app.exercise.AnswerState
import app.exercise.subscriptions.BaseExerciseViewModel
import app.quiz.PotentialAnswer
import exercise.mapping.ExerciseEvaluation
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.ZalroVoExercise
import exercise.evaluation.ExerciseEvaluator
import haptics.HapticEffect
import haptics.Vibrator2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ZalroVoViewModelImpl constructor(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    internal val vibrator: Vibrator2
) : BaseExerciseViewModel<ZalroVoExercise, ExerciseEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext
), ZalroVoContract {

    /**
     * This is the slot that receives the next chosen letter. When it is null, selectWord does
     * nothing.
     */
    internal val selectedLetterPosition = MutableStateFlow<Int?>(null)
    /**
     * Maps each slot index to the id of the answer placed there. selectWord rejects an id already
     * present, so each id fills at most one slot.
     */
    internal val lettersByWordPosition = MutableStateFlow<Map<Int, Long>>(emptyMap())

    private val letters = combine(
        observeCurrentExercise().filterNotNull(),
        lettersByWordPosition
    ) { exercise, selectedLetters ->
        exercise.potentialAnswers.map { potentialAnswer ->
            AnswerItem(
                state = if (selectedLetters.values.any { it == potentialAnswer.id }) {
                    AnswerState.PLACEHOLDER
                } else {
                    AnswerState.DEFAULT
                },
                answer = PotentialAnswer(potentialAnswer.id, potentialAnswer.text, false)
            )
        }
    }.stateIn(viewModelScope, whileViewSubscribed, emptyList())

    /**
     * Tiles are rebuilt whenever the exercise, the placements or the selected slot changes.
     */
    private val word = combine(
        observeCurrentExercise().filterNotNull(),
        lettersByWordPosition,
        selectedLetterPosition,
        WordTilesBuilder(this)
    ).stateIn(viewModelScope, whileViewSubscribed, emptyList())

    // Emits the exercise id only once every potential answer has been placed.
    private val exerciseIdIfFilled = combine(
        observeCurrentExercise().filterNotNull(),
        lettersByWordPosition
    ) { exercise, map ->
        exercise.id.takeIf { exercise.potentialAnswers.count() == map.count() }
    }.stateIn(viewModelScope, whileViewSubscribed, null)

    /**
     * The placeholder item is only served until both the word and the evaluation have emitted.
     */
    private val userAnswer = combine(
        word,
        observeEvaluation(),
        UserAnswerCoroutine(this)
    ).stateIn(viewModelScope, whileViewSubscribed, AnswerItem(AnswerState.DEFAULT, PotentialAnswer(0L, "", false), 0L))

    // Looks for a free slot after the selected one, falling back to the first free slot.
    internal suspend fun findNextEmptySlotFrom(exercise: ZalroVoExercise): Int? {
        // With no selected slot, the scan starts at index 1, so slot 0 can only be reached through
        // the fallback. For example, with five slots, slot 2 selected and slots 3 and 4 filled,
        // the scan finds nothing and the search restarts from 0.
        val current = selectedLetterPosition.first() ?: 0
        for (index in current + 1 until exercise.solvingFieldItems.count()) {
            // A slot is free only if it has no fixed text and no placed letter.
            if (exercise.solvingFieldItems[index].text == null && !lettersByWordPosition.first().containsKey(index)) return index
        }
        // This returns null once every free slot is filled.
        return findFirstEmptySlot(exercise)
    }

    internal suspend fun findFirstEmptySlot(exercise: ZalroVoExercise): Int? {
        for (index in exercise.solvingFieldItems.indices) {
            if (exercise.solvingFieldItems[index].text == null && !lettersByWordPosition.first().containsKey(index)) return index
        }
        return null
    }

    override fun observeChoices(): StateFlow<List<AnswerItem>> = letters

    override fun selectWord(id: Long) {
        viewModelScope.launch {
            // A letter that is already placed cannot be placed a second time.
            if (lettersByWordPosition.first().containsValue(id)) {
                return@launch
            }

            // get the place
            val position = selectedLetterPosition.first() ?: return@launch

            // save the new position to id relation
            lettersByWordPosition.update { it + Pair(position, id) }

            // The `!!` throws if no exercise is loaded. A null result here leaves no slot selected
            // until setSelectedIndex runs.
            selectedLetterPosition.value = findNextEmptySlotFrom(observeCurrentExercise().first()!!)

            vibrator.vibrate(HapticEffect)
        }
    }

    override fun observeOptions(): StateFlow<List<AnswerItem>> = word

    override fun onExerciseLoaded(exercise: ZalroVoExercise) {
        super.onExerciseLoaded(exercise)

        // The base class handles the loaded exercise before this coroutine is launched with it.
        viewModelScope.launch(block = ExerciseReadyCoroutine(this, exercise))
    }

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    override fun onValidationRequested() {
        viewModelScope.launch(coroutineContext, block = EvaluationRequestCoroutine(this))
    }

    override fun setSelectedIndex(index: Int) {
        viewModelScope.launch {
            val exercise = observeCurrentExercise().first()

            // Slots with fixed text cannot be selected.
            if (exercise?.solvingFieldItems?.get(index)?.text != null) return@launch
            // Selection is ignored unless the check button is being shown.
            if (!observeShowCheckButton().first()) return@launch

            // For example, with {0→5, 2→9}, tapping slot 2 gives {0→5}. Letter 9 returns to
            // DEFAULT and exerciseIdIfFilled drops to null.
            lettersByWordPosition.update { current ->
                current.toMutableMap().also { it.remove(index) }.let {
                    when (it.count()) {
                        0 -> emptyMap()
                        1 -> it.toMap()
                        else -> it
                    }
                }
            }
            // The tapped slot becomes the target for the next selectWord, even if it was just
            // cleared.
            selectedLetterPosition.value = index

            vibrator.vibrate(HapticEffect)
        }
    }

    override fun observeCurrentWord(): StateFlow<AnswerItem> = userAnswer
}
