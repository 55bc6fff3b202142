/*
 * Models an exercise built from one list of answer choices, parcelable through generated code.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * The type is fixed to ODD_ONE_OUT here, so callers supply no ExerciseType.
 */
@Parcelize
data class OddOneOutExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    val potentialAnswers: List<PotentialAnswer>
): Exercise(id, ExerciseType.ODD_ONE_OUT, instructions, targetLanguage, sessionId)
