/*
 * Parcelable wrapper around one optional text, written and read by hand.
 */
package com.belriria.student.model.learning.exercise

import android.os.Parcel
import android.os.Parcelable

data class SolvingFieldItem(val text: String? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes only text, possibly null, so createFromParcel reads exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds the required static creator field.
     */
    companion object CREATOR : Parcelable.Creator<SolvingFieldItem> {
        override fun createFromParcel(parcel: Parcel): SolvingFieldItem {
            // A null written by writeString reads back as null, so an empty item survives the
            // round trip.
            return SolvingFieldItem(parcel.readString())
        }

        override fun newArray(size: Int): Array<SolvingFieldItem?> {
            return arrayOfNulls(size)
        }
    }
}
