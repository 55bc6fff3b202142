package com.belriria.student.feature.dashboard.learning.exercise.memory

import app.memory.exercise.MemoryItem
import app.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/** Memory exercise pairing expressions with their translations. */
@Parcelize
data class MemoryTranslateExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val memoryItems: List<MemoryItem>,
) : MemoryExercise(id, ExerciseType.MEMORY_TRANSLATE, instructions, targetLanguage, sessionId, memoryItems)
