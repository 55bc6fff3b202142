/*
 * Defines a parcelable true-or-false exercise as a single-choice exercise. It forwards every field
 * to the SingleChoiceExercise constructor and defaults its type to TRUE_OR_FALSE.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import app.model.ExerciseType
import singlechoice.Question
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrueOrFalseExercise(
    override val id: Long,
    override val type: ExerciseType = ExerciseType.TRUE_OR_FALSE,
    override val instructions: String,
    override val text: String? = null,
    override val audio: Audio? = null,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val questions: List<Question>
) : SingleChoiceExercise(id, type, instructions, text, audio, targetLanguage, sessionId, questions)
