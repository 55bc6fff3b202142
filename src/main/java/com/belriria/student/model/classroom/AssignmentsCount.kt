/*
 * Holds two assignment totals and writes them to an Android Parcel as two ints, all then
 * unresolved.
 */
package com.belriria.student.model.classroom

import android.os.Parcel
import android.os.Parcelable

data class AssignmentsCount(
    val all: Int,
    val unresolved: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(all)
        dest.writeInt(unresolved)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssignmentsCount> {
        override fun createFromParcel(parcel: Parcel): AssignmentsCount {
            // Arguments evaluate left to right, so the first readInt fills all and the second
            // fills unresolved, matching writeToParcel.
            return AssignmentsCount(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AssignmentsCount?> {
            return arrayOfNulls(size)
        }
    }

}
