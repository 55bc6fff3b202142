/*
 * Parcelable exercise that pairs one image with candidate answers, fixing its type to
 * PICTURE_FINDER so callers never supply it.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writing and reading for every constructor property, including questions and
 * image.
 */
@Parcelize
data class PictureFinderExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    val questions: List<PotentialAnswer>,
    val image: Image
) : Exercise(id, ExerciseType.PICTURE_FINDER, instructions, targetLanguage, sessionId)
