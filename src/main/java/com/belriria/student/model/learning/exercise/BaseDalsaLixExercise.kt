/*
 * Abstract exercise base that adds source text, gap options and optional audio, and passes the
 * common fields to Exercise unchanged.
 */
package com.belriria.student.model.learning.exercise

import app.model.ExerciseType
import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage

/**
 * The open properties let subclasses override them, gapOptions maps Long keys to answer lists, and
 * audio stays null when not given.
 */
abstract class BaseDalsaLixExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    open val sourceText: String,
    open val gapOptions: Map<Long, List<PotentialAnswer>>,
    open val audio: Audio? = null
) : Exercise(id, type, instructions, targetLanguage, sessionId)
