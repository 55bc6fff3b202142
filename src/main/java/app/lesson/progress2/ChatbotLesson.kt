/*
 * Models a lesson built around a chatbot, with optional expressions and optional content. It
 * passes the shared lesson fields straight to the Lesson constructor and keeps the
 * chatbot-specific data as its own properties.
 */
package app.lesson.progress2

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.learning.lesson.LessonContent

data class ChatbotLesson(
    override val id: Long,
    override val name: String,
    override val title: String?,
    override val targetLanguage: TargetLanguage,
    override val hasVideo: Boolean,
    override val sessionId: String,
    override val type: LessonType,
    override val streak: EarnedStreak?,
    val chatbot: Chatbot,
    val expressions: List<Expression>?,
    val lessonContent: LessonContent?
) : Lesson(
    id = id,
    name = name,
    title = title,
    targetLanguage = targetLanguage,
    type = type,
    hasVideo = hasVideo,
    sessionId = sessionId,
    streak = streak
) {

    /**
     * Computed on each read from lessonContent, so the base content is null exactly when no
     * lessonContent was given.
     */
    override val content: LessonContent?
        get() = lessonContent
}
