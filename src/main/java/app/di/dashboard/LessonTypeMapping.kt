/*
 * Converts each LessonType2 value into the matching LessonType. The when expression has no else
 * branch, so a new LessonType2 case must be mapped here before the code compiles.
 */
package app.di.dashboard

import com.belriria.student.model.core.LessonType
import lesson2.LessonType2

fun LessonType2.toLessonType(): LessonType {
    return when (this) {
        LessonType2.CHAT_BOT -> LessonType.CHAT_BOT
        LessonType2.AI_CHAT_BOT -> LessonType.AI_CHAT_BOT
        LessonType2.EXPRESSION_LEARNER -> LessonType.EXPRESSION_LEARNER
        LessonType2.GRAMMAR -> LessonType.GRAMMAR
        LessonType2.CHECKPOINT -> LessonType.CHECKPOINT
        // AUDIO and VIDEO both map to AUDIO_VIDEO_LESSON, so the original type cannot be recovered
        // from the result.
        LessonType2.AUDIO, LessonType2.VIDEO -> LessonType.AUDIO_VIDEO_LESSON
        LessonType2.BONUS -> LessonType.BONUS_LESSON
        LessonType2.PRONUNCIATION -> LessonType.PRONUNCIATION
        LessonType2.PA_EXAM_FOR_TOPIC -> LessonType.PA_EXAM_FOR_TOPIC
        LessonType2.PA_EXAM_FOR_LEVEL -> LessonType.PA_EXAM_FOR_LEVEL
    }
}
