package com.belriria.student.model.text_to_speech

import android.os.Parcel
import android.os.Parcelable
import t6.c_2

data class VoiceDto(
    @c_2("languageCode")val languageCode: String,
    @c_2("name")val name: String
) : Parcelable {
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
