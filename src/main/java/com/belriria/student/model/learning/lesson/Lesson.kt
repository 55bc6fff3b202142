/*
 * Abstract base for lesson models. It holds the identity, language, type and session data that
 * lessons share, and each subclass supplies its own content or null. Every constructor property is
 * open, so a subclass may override it.
 */
package com.belriria.student.model.learning.lesson

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage

/**
 * Base class for all lessons
 */
abstract class Lesson(
        open val id: Long,
        open val name: String,
        open val title: String? = null,
        open val targetLanguage: TargetLanguage,
        open val type: LessonType,
        open val hasVideo: Boolean = false,
        open val isChatbotExpressionLearner: Boolean = false,
        open val sessionId: String,
        open val streak: EarnedStreak?
) {
    companion object {
        const val NOT_LOADED_LESSON_ID = 0L
    }

    abstract val content: LessonContent?
}
