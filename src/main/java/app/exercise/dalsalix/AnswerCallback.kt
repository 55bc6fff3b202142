/*
 * Contract for a gap-filling exercise: exposes the rendered solving text, active gap and chosen
 * answers as flows, and accepts selections and per-gap results.
 */
package app.exercise.dalsalix

import app.quiz.PotentialAnswer
import kotlinx.coroutines.flow.StateFlow

interface AnswerCallback {
    val gapsCount: Int

    val solvingFieldText: StateFlow<CharSequence>

    fun onAnswerSelected(selectedOption: PotentialAnswer)

    val activeGapIndex: StateFlow<Long?>

    fun clearActiveGap()

    val selectedAnswerByGapIndex: StateFlow<Map<Long, PotentialAnswer>>

    fun setResultByGapIndex(resultByGapIndex: Map<Long, Boolean>)
}
