/*
 * Holds a picture-description exercise. The ImageDescriptorExercise parent receives the id, the
 * caller-supplied type, instructions, language, session and expression, while potentialAnswers is
 * overridden here.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor's properties.
 */
@Parcelize
data class WhatIsOnThePictureExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val potentialAnswers: List<PotentialAnswer>,
    override val expression: Expression,
    override val type: ExerciseType
) : ImageDescriptorExercise(id, type, instructions, targetLanguage, sessionId, expression)
