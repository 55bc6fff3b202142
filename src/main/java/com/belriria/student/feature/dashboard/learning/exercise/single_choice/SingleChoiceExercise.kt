/*
 * Shared base for single-choice exercises. It adds optional text, optional audio and a question
 * list to the fields it passes on to Exercise.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import app.model.ExerciseType
import singlechoice.Question

/**
 * text and audio default to null so subclasses may leave either out. Being open, they can be
 * overridden with non-null types. Only id, type, instructions, targetLanguage and sessionId go up
 * to Exercise.
 */
abstract class SingleChoiceExercise(
        override val id: Long,
        override val type: ExerciseType,
        override val instructions: String,
        open val text: String? = null,
        open val audio: Audio? = null,
        override val targetLanguage: TargetLanguage,
        override val sessionId: String,
        open val questions: List<Question>
) : Exercise(id, type, instructions, targetLanguage, sessionId)
