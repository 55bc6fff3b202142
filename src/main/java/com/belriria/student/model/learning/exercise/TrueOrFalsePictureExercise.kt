/*
 * Parcelable true-or-false exercise that fixes its type to TRUE_OR_FALSE_PICTURE and hands the
 * expression and potential answers up to ImageDescriptorExercise.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression
import kotlinx.parcelize.Parcelize

/**
 * Here potentialAnswers precedes expression, but the superclass call passes expression first, so
 * positional callers must follow this order.
 */
@Parcelize
data class TrueOrFalsePictureExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val potentialAnswers: List<PotentialAnswer>,
    override val expression: Expression
) : ImageDescriptorExercise(
    id,
    ExerciseType.TRUE_OR_FALSE_PICTURE,
    instructions,
    targetLanguage,
    sessionId,
    expression,
    potentialAnswers
)
