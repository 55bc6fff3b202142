/*
 * Wraps the text to be spoken, mapped from the JSON key "text" by Gson and passed between
 * components as a Parcelable.
 */
package com.belriria.student.model.text_to_speech

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextToSpeechMessageDto(
    @SerializedName("text") val text: String
) : Parcelable {
    /**
     * A null string read here fails the !! check, so text is never null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextToSpeechMessageDto> {
        override fun createFromParcel(parcel: Parcel): TextToSpeechMessageDto {
            return TextToSpeechMessageDto(parcel)
        }

        override fun newArray(size: Int): Array<TextToSpeechMessageDto?> {
            return arrayOfNulls(size)
        }
    }
}
