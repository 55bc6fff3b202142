/*
 * Models a pairing exercise with two lists of PotentialAnswer, parcelable through generated code.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * The type is always MATCH_THE_PAIRS, so callers never pass one, and both lists are required.
 */
@Parcelize
data class MatchThePairsExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    val fixExerciseItems: List<PotentialAnswer>,
    val potentialAnswers: List<PotentialAnswer>
) : Exercise(id, ExerciseType.MATCH_THE_PAIRS, instructions, targetLanguage, sessionId)
