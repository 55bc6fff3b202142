/*
 * Names a speech voice by language code and voice name, mapped from JSON by Gson and parcelable
 * through CREATOR.
 */
package com.belriria.student.model.text_to_speech

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VoiceDto(
    @SerializedName("languageCode")val languageCode: String,
    @SerializedName("name")val name: String
) : Parcelable {
    /**
     * Both values are strings, so reading them in the wrong order would silently swap languageCode
     * and name; the order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageCode)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceDto> {
        override fun createFromParcel(parcel: Parcel): VoiceDto {
            return VoiceDto(parcel)
        }

        override fun newArray(size: Int): Array<VoiceDto?> {
            return arrayOfNulls(size)
        }
    }

}
