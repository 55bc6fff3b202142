/*
 * Chooses, from the lesson type in ValteVelArgs, the user setting key that records whether that
 * kind of lesson's intro was shown, and returns null for types without such a key.
 */
package app.lesson.progress2

import app.di.usersettings.UserSettingKey
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.lesson.ValteVelArgs

fun ValteVelArgs.toIntroShownEvent(): UserSettingKey? {
    // The when has no else branch, so it must name every LessonType; adding a type means adding a
    // branch here.
    return when (lessonType) {
        LessonType.CHAT_BOT -> UserSettingKey.CHATBOT_LESSON_INTRO_SHOWN
        LessonType.AI_CHAT_BOT -> UserSettingKey.AI_CHATBOT_LESSON_INTRO_SHOWN
        // Expression learners split on isChatbotExpressionLearner, so the chatbot variant keeps
        // its own intro flag.
        LessonType.EXPRESSION_LEARNER -> if (isChatbotExpressionLearner) {
            UserSettingKey.TEACHBOT_EXPRESSION_LEARNER_INTRO_SHOWN
        } else {
            UserSettingKey.EXPRESSION_LEARNER_INTRO_SHOWN
        }
        // A grammar lesson with null content uses its own key, tracked apart from grammar lessons
        // that have content.
        LessonType.GRAMMAR -> if (content == null) {
            UserSettingKey.GRAMMAR_LESSON_NO_CONTENT_INTRO_SHOWN
        } else {
            UserSettingKey.GRAMMAR_LESSON_INTRO_SHOWN
        }
        LessonType.CHECKPOINT -> UserSettingKey.CHECKPOINT_LESSON_INTRO_SHOWN
        LessonType.WEEKLY -> UserSettingKey.WEEKLY_LESSON_INTRO_SHOWN
        // hasVideo picks the video key; otherwise the audio one is used.
        LessonType.AUDIO_VIDEO_LESSON -> if (hasVideo) {
            UserSettingKey.VIDEO_LESSON_INTRO_SHOWN
        } else {
            UserSettingKey.AUDIO_LESSON_INTRO_SHOWN
        }
        LessonType.LEVEL_UP -> null
        LessonType.PLACEMENT_TEST -> UserSettingKey.PLACEMENT_TEST_INTRO_SHOWN
        LessonType.BONUS_LESSON -> UserSettingKey.BONUS_LESSON_INTRO_SHOWN
        LessonType.GRAMMAR_PRACTICE,
        LessonType.VOCABULARY_PRACTICE,
            -> null
        LessonType.PRONUNCIATION -> UserSettingKey.PRONUNCATION_LESSON_INTRO_SHOWN
        LessonType.ONBOARDING_LESSON -> null
        LessonType.PA_EXAM_FOR_LEVEL -> null
        LessonType.PA_EXAM_FOR_TOPIC -> null
        LessonType.EXPRESSION_EXERCISE -> null
    }
}
