/*
 * Holds one chatbot goal and makes it Parcelable, so a StandardChatbot can write and read its
 * goals inside its own parcel. The private constructor reads the fields back in exactly the order
 * that writeToParcel writes them.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcel
import android.os.Parcelable

data class ChatbotGoal(
    override var id: Long,
    val tag: String,
    val name: String,
    val isReached: Boolean
): ChatbotAccordionItem(0), Parcelable {
    /**
     * The read order must mirror writeToParcel, and a null string fails on !!.
     */
    private constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(tag)
        writeString(name)
        writeInt((if (isReached) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatbotGoal> = object : Parcelable.Creator<ChatbotGoal> {
            override fun createFromParcel(source: Parcel): ChatbotGoal = ChatbotGoal(source)
            override fun newArray(size: Int): Array<ChatbotGoal?> = arrayOfNulls(size)
        }
    }
}
