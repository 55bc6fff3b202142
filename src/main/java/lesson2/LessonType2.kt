package lesson2

import com.google.gson.annotations.SerializedName

/**
 * The type of a lesson in the lesson lists (learning path, practice, classroom assignments): the
 * `lesson_type` of their DTOs. Unlike `LessonType` it tells audio and video lessons apart;
 * `toLessonType()` maps it to the lesson type of the lesson runner.
 */
enum class LessonType2 {
    @SerializedName("chatbot_goal_group") CHAT_BOT,
    @SerializedName("chatbot_gpt") AI_CHAT_BOT,
    @SerializedName("expression_learner") EXPRESSION_LEARNER,
    @SerializedName("video_lesson") VIDEO,
    @SerializedName(value = "audio_lesson", alternate = ["lesson"]) AUDIO,
    @SerializedName("grammar") GRAMMAR,
    @SerializedName("pronunciation_recognise_lesson") PRONUNCIATION,
    @SerializedName("checkpoint") CHECKPOINT,
    @SerializedName("bonus_lesson") BONUS,
    @SerializedName("exam_thematic") PA_EXAM_FOR_TOPIC,
    @SerializedName("exam_island") PA_EXAM_FOR_LEVEL,
}
