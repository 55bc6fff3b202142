/*
 * Describes a standard chatbot's settings and goals and makes the whole object Parcelable.
 * writeToParcel writes the fields in a fixed order and hands the voice, the target language and
 * each goal to their own parceling. The private constructor reads them back in the same order, so
 * any added field must be written and read at the same position. The optional lesson id and the
 * goal list are each prefixed by an int that marks presence or count.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.model.core.TargetLanguage

@KeepName
data class StandardChatbot(
    val id: Long,
    override val name: String,
    override val partnerImageUri: String,
    override val voice: ChatbotVoice,
    override val pitch: Int,
    override val languageCode: String,
    override val targetLanguage: TargetLanguage,
    override val level: Int,
    val solvedTeachBotExpressionTest: Boolean,
    val endpoint: String,
    val partner: String,
    val vocabularyLessonId: Long? = null,
    val goals: List<ChatbotGoal>
) : Parcelable, Chatbot {

    /**
     * Each argument is read by position, so this order must match writeToParcel exactly, or every
     * later field comes from the wrong bytes.
     */
    private constructor(parcelIn: Parcel) : this(
        parcelIn.readLong(),
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        ChatbotVoice.createFromParcel(parcelIn),
        parcelIn.readInt(),
        parcelIn.readString()!!,
        TargetLanguage.CREATOR.createFromParcel(parcelIn),
        parcelIn.readInt(),
        parcelIn.readInt() != 0,
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        if (parcelIn.readInt() == 0) null else parcelIn.readLong(),
        mutableListOf<ChatbotGoal>().apply {
            // This count is written just before the goals, and a count of zero yields an empty
            // list.
            val numberOfGoals = parcelIn.readInt()

            for (i in 0 until numberOfGoals) {
                this.add(ChatbotGoal.CREATOR.createFromParcel(parcelIn))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(partnerImageUri)
        voice.writeToParcel(dest, flags)
        dest.writeInt(pitch)
        dest.writeString(languageCode)
        targetLanguage.writeToParcel(dest, flags)
        dest.writeInt(level)
        dest.writeInt(if (solvedTeachBotExpressionTest) 1 else 0)
        dest.writeString(endpoint)
        dest.writeString(partner)
        // A presence flag comes before the lesson id. A 0 means null, with nothing more written,
        // and a 1 means a long follows, so an id of 42 is written as 1 and then 42.
        if (vocabularyLessonId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(vocabularyLessonId)
        }

        dest.writeInt(goals.size)
        goals.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StandardChatbot> {
        override fun createFromParcel(source: Parcel): StandardChatbot = StandardChatbot(source)
        override fun newArray(size: Int): Array<StandardChatbot?> = arrayOfNulls(size)
    }
}
