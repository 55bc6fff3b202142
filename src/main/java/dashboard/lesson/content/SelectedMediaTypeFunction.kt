/*
 * Resolves which media type the lesson screen shows from the loaded lesson and an optional
 * explicit choice.
 */
package dashboard.lesson.content

import com.belriria.student.model.learning.lesson.LessonContent

class SelectedMediaTypeFunction : suspend (LessonContent?, LessonMediaType?) -> LessonMediaType {
    // An explicitly selected type wins; otherwise video is preferred over audio
    override suspend fun invoke(lessonContent: LessonContent?, selectedType: LessonMediaType?): LessonMediaType {
        if (selectedType != null) return selectedType
        // For example, a lesson with both video and audio and no choice gives VIDEO, and a null
        // lesson gives NONE.
        return when {
            lessonContent == null -> LessonMediaType.NONE
            lessonContent.video != null -> LessonMediaType.VIDEO
            lessonContent.audio != null -> LessonMediaType.AUDIO
            else -> LessonMediaType.NONE
        }
    }
}
