/*
 * Parcelable exercise built around a single expression, with its type fixed to PRONUNCIATION.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression
import exercise.mapping.ExpressionProvider
import kotlinx.parcelize.Parcelize

/**
 * Overriding expression satisfies ExpressionProvider, so code that needs only an expression can
 * take this exercise through that interface.
 */
@Parcelize
data class PronunciationExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val expression: Expression
) : Exercise(id, ExerciseType.PRONUNCIATION, instructions, targetLanguage, sessionId),
    ExpressionProvider
