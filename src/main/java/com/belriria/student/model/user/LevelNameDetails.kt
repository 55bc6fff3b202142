package com.belriria.student.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * The names of a level ("island") of the learning path, as the server gives them (LevelNameDetailsDto): the
 * level's [level] number, the name and the level label to show, its CEFR code and, for modules of special
 * courses, the code of its [icon].
 */
data class LevelNameDetails(
    val level: Int,
    val displayName: String?,
    val displayLevel: String,
    val cefrCode: String?,
    val icon: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        dest.writeString(displayName)
        dest.writeString(displayLevel)
        dest.writeString(cefrCode)
        dest.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<LevelNameDetails> {
        override fun createFromParcel(parcel: Parcel): LevelNameDetails = LevelNameDetails(
            level = parcel.readInt(),
            displayName = parcel.readString(),
            displayLevel = parcel.readString().orEmpty(),
            cefrCode = parcel.readString(),
            icon = parcel.readString(),
        )

        override fun newArray(size: Int): Array<LevelNameDetails?> = arrayOfNulls(size)
    }
}
