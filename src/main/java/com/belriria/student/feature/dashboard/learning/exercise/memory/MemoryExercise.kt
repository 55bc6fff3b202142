package com.belriria.student.feature.dashboard.learning.exercise.memory

import app.memory.exercise.MemoryItem
import app.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Exercise

/** A memory exercise: the cards to pair, each pair sharing its id (first and second part). */
abstract class MemoryExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    open val memoryItems: List<MemoryItem>,
) : Exercise(id, type, instructions, targetLanguage, sessionId)
