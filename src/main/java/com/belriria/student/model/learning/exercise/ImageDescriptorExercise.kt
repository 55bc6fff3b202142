/*
 * Defines an exercise that carries an Expression and, optionally, a list of answer choices,
 * sharing the common Exercise fields.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression
import exercise.mapping.ExpressionProvider

/**
 * Open, not a data class; overriding expression satisfies ExpressionProvider, and potentialAnswers
 * stays null unless given.
 */
open class ImageDescriptorExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val expression: Expression,
    open val potentialAnswers: List<PotentialAnswer>? = null
) : Exercise(id, type, instructions, targetLanguage, sessionId), ExpressionProvider
