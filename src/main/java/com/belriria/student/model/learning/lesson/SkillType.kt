/*
 * A parcelable pair of key and name, written as two strings and rebuilt in the same order.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName

@KeepName
data class SkillType(
    val key: String,
    val name: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SkillType> {
        override fun createFromParcel(source: Parcel): SkillType {
            // Reads key and then name, matching writeToParcel. Both were written non-null, so the
            // !! calls hold.
            return SkillType(
                key = source.readString()!!,
                name = source.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SkillType>(size)
    }
}
