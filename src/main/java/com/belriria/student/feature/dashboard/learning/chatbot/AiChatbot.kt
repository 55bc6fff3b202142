/*
 * AiChatbot holds one AI chatbot's settings, which are the Chatbot properties plus id, role and
 * situationSummary, and carries them through a Parcel. A Parcel is read by position, so
 * writeToParcel and createFromParcel must keep the same field order. TargetLanguage and
 * ChatbotVoice are nested inline by calling their own writeToParcel and CREATOR.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcel
import android.os.Parcelable

import com.belriria.student.model.core.TargetLanguage

data class AiChatbot(
    val id: Long,
    override val name: String,
    override val pitch: Int,
    override val languageCode: String,
    override val partnerImageUri: String,
    override val targetLanguage: TargetLanguage,
    override val voice: ChatbotVoice,
    override val level: Int,
    val role: String,
    val situationSummary: String,
) : Chatbot, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiChatbot> = object : Parcelable.Creator<AiChatbot> {
            // Every string is read with !!, so a null in any string slot throws instead of
            // building a chatbot.
            override fun createFromParcel(parcel: Parcel): AiChatbot = AiChatbot(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                TargetLanguage.CREATOR.createFromParcel(parcel),
                ChatbotVoice.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<AiChatbot?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(pitch)
        dest.writeString(languageCode)
        dest.writeString(partnerImageUri)
        // Written inline with no type marker, so the reader must call TargetLanguage.CREATOR at
        // this exact position.
        targetLanguage.writeToParcel(dest, flags)
        voice.writeToParcel(dest, flags)
        dest.writeInt(level)
        dest.writeString(role)
        dest.writeString(situationSummary)
    }
}
