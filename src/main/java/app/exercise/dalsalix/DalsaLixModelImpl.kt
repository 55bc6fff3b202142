/*
 * Holds a fill-in-the-gaps exercise's state in three state flows (active gap index, selected
 * answer per gap, result per gap) and merges them into one rendered solving text. The text flow
 * and its builder are created lazily on the first read of solvingFieldText, and the builder
 * receives this model as its answer callback. Selecting an answer stores it under the active gap,
 * then moves the active gap to the next unanswered one, wrapping around to the start.
 */
package app.exercise.dalsalix

import android.text.SpannableString
import app.dalsalix.DalsaLixItem
import app.dalsalix.Gap
import app.dalsalix.SolvingFieldTextBuilder
import app.quiz.PotentialAnswer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DalsaLixModelImpl(
    solvingFieldTextBuilder: SolvingFieldTextBuilder,
    private val scope: CoroutineScope,
    shouldActivateFirstGap: Boolean,
    fragments: List<DalsaLixItem>,
) : AnswerCallback {

    /**
     * Deferred until the text flow first combines its inputs; the builder is given this model as
     * its callback.
     */
    private val currentSolvingFieldTextBuilderLazy = lazy(
        SolvingFieldTextBuilderInitializer(
            solvingFieldTextBuilder = solvingFieldTextBuilder,
            fragments = fragments,
            answerCallback = this,
        ),
    )
    override val gapsCount: Int = fragments.filterIsInstance(Gap::class.java).size
    /**
     * Starts at gap 0 only when requested and at least one gap exists; otherwise no gap is active.
     */
    private val _activeGapIndex: MutableStateFlow<Long?> = MutableStateFlow(
        value = if (shouldActivateFirstGap && gapsCount > 0) 0L else null,
    )
    override val activeGapIndex: StateFlow<Long?> = _activeGapIndex.asStateFlow()
    private val _selectedAnswerByGapIndex: MutableStateFlow<Map<Long, PotentialAnswer>> =
        MutableStateFlow(emptyMap())
    override val selectedAnswerByGapIndex: StateFlow<Map<Long, PotentialAnswer>> =
        _selectedAnswerByGapIndex.asStateFlow()
    private val resultByGapIndex: MutableStateFlow<Map<Long, Boolean>> =
        MutableStateFlow(emptyMap())
    private val solvingFieldTextLazy = lazy(::buildSolvingFieldFlow)

    override val solvingFieldText: StateFlow<CharSequence>
        get() = solvingFieldTextLazy.value

    /**
     * Rebuilds the text whenever any of the three flows changes. Sharing runs only while
     * collectors exist, and readers see an empty SpannableString until the first build.
     */
    private fun buildSolvingFieldFlow(): StateFlow<CharSequence> =
        combine(
            activeGapIndex,
            _selectedAnswerByGapIndex,
            resultByGapIndex,
        ) { activeGapIndex, selectedAnswerByGapIndex, resultByGapIndex ->
            currentSolvingFieldTextBuilderLazy.value.setActiveGapIndex(activeGapIndex).run {
                setAnswerByGapIndex(selectedAnswerByGapIndex)
                setResultByGapIndex(resultByGapIndex)
                build()
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(), SpannableString(""))

    internal fun onGapSelected(gap: Gap) {
        // Gap indices are stored as Long to match the map keys and the active-index flow.
        _activeGapIndex.value = gap.index.toLong()
    }

    override fun onAnswerSelected(selectedOption: PotentialAnswer) {
        scope.launch {
            // With no active gap, the selection is dropped and nothing changes.
            val currentActiveGapIndex = _activeGapIndex.first() ?: return@launch
            _selectedAnswerByGapIndex.update { selectedAnswerByGapIndex ->
                selectedAnswerByGapIndex.plus(currentActiveGapIndex to selectedOption)
            }
            val selectedAnswerIndexes = _selectedAnswerByGapIndex.first().keys
            // Candidates start at the current gap and wrap around to the first one.
            val allIndices = (currentActiveGapIndex until gapsCount).plus(
                0 until currentActiveGapIndex,
            )
            // Example: 4 gaps, active 2, answered {0, 2}; candidates [2, 3, 0, 1] leave [3, 1], so
            // gap 3 becomes active. If every gap is answered, the active gap stays where it was.
            val freeIndices = allIndices.minus(selectedAnswerIndexes)
            freeIndices.firstOrNull()?.let { _activeGapIndex.value = it }
        }
    }

    override fun clearActiveGap() {
        _activeGapIndex.value = null
    }

    override fun setResultByGapIndex(resultByGapIndex: Map<Long, Boolean>) {
        this.resultByGapIndex.value = resultByGapIndex
    }
}
