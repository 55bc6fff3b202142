/*
 * Text-only single-choice exercise whose type defaults to multiple-choice reading.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import com.belriria.student.model.core.TargetLanguage
import app.model.ExerciseType
import singlechoice.Question
import kotlinx.parcelize.Parcelize

/**
 * There is no audio parameter, so the base keeps its default null audio. After text, the call
 * switches to named arguments because audio is skipped in the positional order.
 */
@Parcelize
data class MultipleChoiceReadingExercise(
        override val id: Long,
        override val type: ExerciseType = ExerciseType.MULTIPLE_CHOICE_READING,
        override val instructions: String,
        override val text: String,
        override val targetLanguage: TargetLanguage,
        override val sessionId: String,
        override val questions: List<Question>
) : SingleChoiceExercise(id, type, instructions, text, targetLanguage = targetLanguage, sessionId = sessionId, questions = questions)
