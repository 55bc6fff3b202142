/*
 * Describes an exercise made from a source text and answer options grouped under Long keys, with
 * optional audio, and hands every constructor value unchanged to BaseDalsaLixExercise.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * The super call passes type before instructions, unlike this constructor's order. Audio defaults
 * to null.
 */
@Parcelize
data class DalsaLixExercise(
        override val id: Long,
        override val instructions: String,
        override val type: ExerciseType,
        override val targetLanguage: TargetLanguage,
        override val sessionId: String,
        override val sourceText: String,
        override val gapOptions: Map<Long, List<PotentialAnswer>>,
        override val audio: Audio? = null
) : BaseDalsaLixExercise(
        id,
        type,
        instructions,
        targetLanguage,
        sessionId,
        sourceText,
        gapOptions,
        audio
) {
}
