/*
 * Parcelable exercise that adds source text and optional audio to the common Exercise fields.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * The caller supplies the type here, unlike drag and drop, so any ExerciseType value can be
 * stored.
 */
@Parcelize
data class BlanksExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    val sourceText: String,
    val audio: Audio? = null,
) : Exercise(id, type, instructions, targetLanguage, sessionId)
