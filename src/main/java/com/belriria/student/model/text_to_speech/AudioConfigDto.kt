/*
 * Holds audio settings: an encoding name, a speaking rate and a pitch. Gson maps it from JSON
 * keys, and it also packs into a Parcel through writeToParcel and CREATOR.
 */
package com.belriria.student.model.text_to_speech

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AudioConfigDto(
     @SerializedName("audioEncoding") val audioEncoding: String,
     @SerializedName("speakingRate") val speakingRate: Float,
     @SerializedName("pitch") val pitch: Float,
 ) : Parcelable {
    /**
     * Reads the string and then the two floats, matching writeToParcel; reordering either side
     * would swap speakingRate and pitch without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioEncoding)
        parcel.writeFloat(speakingRate)
        parcel.writeFloat(pitch)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioConfigDto> {
        override fun createFromParcel(parcel: Parcel): AudioConfigDto {
            return AudioConfigDto(parcel)
        }

        override fun newArray(size: Int): Array<AudioConfigDto?> {
            return arrayOfNulls(size)
        }
    }
}
