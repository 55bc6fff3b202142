/*
 * Wraps one Long teacherId and writes it to an Android Parcel as a single long, which
 * createFromParcel reads back.
 */
package com.belriria.student.model.classroom

import android.os.Parcel
import android.os.Parcelable

data class ClassroomClassDktInfo(
    val teacherId: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(teacherId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassroomClassDktInfo> {
        override fun createFromParcel(parcel: Parcel): ClassroomClassDktInfo {
            // Reads only that long, because ClassroomClass consumes its presence flag before
            // calling this.
            return ClassroomClassDktInfo(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ClassroomClassDktInfo?> {
            return arrayOfNulls(size)
        }
    }

}
