/*
 * Holds a multiple-choice exercise about a YouTube video. The question, video and potentialAnswers
 * stay on this class, while the parent Exercise receives the shared fields.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * Unlike the picture exercise, the type is not passed in: it is fixed to YOUTUBE_CHOOSER.
 */
@Parcelize
data class YouTubeChooserExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    val potentialAnswers: List<PotentialAnswer>,
    val question: String,
    val video: YouTubeVideo
) : Exercise(id, ExerciseType.YOUTUBE_CHOOSER, instructions, targetLanguage, sessionId)
