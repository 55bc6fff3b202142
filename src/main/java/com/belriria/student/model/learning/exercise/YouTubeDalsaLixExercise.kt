/*
 * A parcelable exercise model that pairs a fill-the-gap exercise with an optional video. It passes
 * every field except the video to BaseDalsaLixExercise, with the type fixed to
 * ExerciseType.YOUTUBE_FILL_THE_GAP.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * gapOptions maps each Long key to its candidate answers, and video defaults to null, so callers
 * may leave it out.
 */
@Parcelize
data class YouTubeDalsaLixExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val sourceText: String,
    override val gapOptions: Map<Long, List<PotentialAnswer>>,
    val video: YouTubeVideo? = null
) : BaseDalsaLixExercise(
    id,
    ExerciseType.YOUTUBE_FILL_THE_GAP,
    instructions,
    targetLanguage,
    sessionId,
    sourceText,
    gapOptions,
)
