/*
 * Describes a list item identified only by an Int id. It is made Parcelable by hand: writeToParcel
 * writes that one Int, and CREATOR reads it back, so a round trip produces an equal data class.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide

import android.os.Parcel
import android.os.Parcelable
import app.model.IntIdentified

data class SoltaTixItem(override val id: Int) : IntIdentified, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoltaTixItem> {
            override fun createFromParcel(parcel: Parcel): SoltaTixItem {
                return SoltaTixItem(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SoltaTixItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
