/*
 * Lesson kinds decoded by Gson, with each constant bound to the JSON string in its
 * @SerializedName. Parcelize lets a value travel in bundles.
 */
package com.belriria.student.model.core

import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@KeepName
@Parcelize
enum class LessonType : Parcelable {
    /**
     * Gson matches on the annotated string, not the constant name, so a constant can be renamed
     * freely while changing a string breaks decoding. An unknown string decodes to null.
     */
    @SerializedName("chatbot_goal_group") CHAT_BOT,
    @SerializedName("chatbot_gpt") AI_CHAT_BOT,
    @SerializedName("expression_learner") EXPRESSION_LEARNER,
    @SerializedName("grammar") GRAMMAR,
    @SerializedName("checkpoint") CHECKPOINT,
    /**
     * Shows the mismatch to expect: JSON "daily_english" becomes WEEKLY, and "monster" becomes
     * LEVEL_UP.
     */
    @SerializedName("daily_english") WEEKLY,
    @SerializedName("lesson") AUDIO_VIDEO_LESSON,
    @SerializedName("monster") LEVEL_UP,
    @SerializedName("placement_test") PLACEMENT_TEST,
    @SerializedName("bonus_lesson") BONUS_LESSON,
    @SerializedName("grammar_practice") GRAMMAR_PRACTICE,
    @SerializedName("vocabulary_practice") VOCABULARY_PRACTICE,
    @SerializedName("pronunciation_recognise_lesson") PRONUNCIATION,
    @SerializedName("onboarding_lesson") ONBOARDING_LESSON,
    @SerializedName("expression_exercise") EXPRESSION_EXERCISE,
    @SerializedName("exam_island") PA_EXAM_FOR_LEVEL,
    @SerializedName("exam_thematic") PA_EXAM_FOR_TOPIC;
}
