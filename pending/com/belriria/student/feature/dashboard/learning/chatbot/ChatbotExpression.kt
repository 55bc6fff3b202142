/*
 * ChatbotExpression is an expression and translation pair shown as an accordion item with view
 * type 1. It is Parcelable: writeToParcel writes id, expression, translation and bgType's name in
 * that order, and createFromParcel reads them back in the same order.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcel
import android.os.Parcelable

import chatbot.AppComponentImpl

data class ChatbotExpression(
    override val id: Long,
    val expression: String,
    val translation: String,
    val bgType: AppComponentImpl,
) : ChatbotAccordionItem(1) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatbotExpression> = object : Parcelable.Creator<ChatbotExpression> {
            override fun createFromParcel(parcel: Parcel): ChatbotExpression = ChatbotExpression(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                AppComponentImpl.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<ChatbotExpression?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(expression)
        dest.writeString(translation)
        // Stored by name so that createFromParcel can look it up with valueOf. A name that valueOf
        // does not know makes unparceling fail.
        dest.writeString(bgType.name)
    }
}
