/*
 * Fixed lesson entries, each with a numeric id and display name for Entity, parcelable so they can
 * be passed between components.
 */
package com.belriria.student.model.core

import android.os.Parcelable
import app.model.Entity
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DebugLesson(override val id: Long, override val typeName: String) : Entity, Parcelable {

    EXERCISE_LESSON(1L, "Exercise lesson"),
    CHAT_BOT(16705L, "Chatbot [EN]"),
    CHAT_BOT_DE(119821L, "Chatbot [DE]"),
    EXAM_ALL_IN_ONE(121479L, "Minden egyben vizsgafelkészítő"),
    WEEKLY_LESSON(119883L, "Weekly lesson"),
    MULTIPLE_CHOICE(150199L, "Multiple choice"),
    FILL_THE_GAP_SHARED_READING(150197L, "Fill the gap shared (reading) lesson"),
    FILL_THE_GAP_SHARED_GRAMMAR(150209L, "Fill the gap shared (grammar) lesson"),
    CHATBOT_EN_1(15791L, "Chatbot EN level 1"),
    CHATBOT_EN_9(16833L, "Chatbot EN level 9"),
    /**
     * Shares id 119821 with CHAT_BOT_DE, so the id alone does not tell these two entries apart;
     * only the enum constant or its typeName does.
     */
    CHATBOT_DE_0(119821L, "Chatbot DE level 0"),
    CHATBOT_DE_2(117257L, "Chatbot DE level 2");

    companion object
}
