/*
 * Holds a word-puzzle exercise that pairs potentialAnswers with solvingFieldItems and an image.
 * The parent Exercise gets the shared fields and the fixed WORD_PUZZLE type.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage

/**
 * As a data class, equals, hashCode and copy cover all seven constructor properties.
 */
data class ZalroVoExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    val potentialAnswers: List<PotentialAnswer>,
    val solvingFieldItems: List<SolvingFieldItem>,
    val image: Image
) :
    Exercise(
        id,
        ExerciseType.WORD_PUZZLE,
        instructions,
        targetLanguage,
        sessionId
    )
