/*
 * Wraps one Long instituteUserId and writes it to an Android Parcel as a single long, which
 * createFromParcel reads back.
 */
package com.belriria.student.model.classroom

import android.os.Parcel
import android.os.Parcelable

data class TeacherDktInfo(
    val instituteUserId: Long,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(instituteUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherDktInfo> {
        override fun createFromParcel(parcel: Parcel): TeacherDktInfo {
            // Teacher consumes its presence flag first, so only the long is left to read here.
            return TeacherDktInfo(parcel.readLong())
        }

        override fun newArray(size: Int): Array<TeacherDktInfo?> {
            return arrayOfNulls(size)
        }
    }

}
