/*
 * Holds a teacher's optional email, name and optional extra info, written to a Parcel as email,
 * then name, then a 0/1 flag followed by the extra info only when it is present.
 */
package com.belriria.student.model.classroom

import android.os.Parcel
import android.os.Parcelable

data class Teacher(
    val email: String? = null,
    val name: String,

    val dktInfo: TeacherDktInfo? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(name)

        if (dktInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dktInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Teacher> {
        override fun createFromParcel(parcel: Parcel): Teacher {
            return Teacher(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else TeacherDktInfo.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Teacher?> {
            return arrayOfNulls(size)
        }
    }

}
