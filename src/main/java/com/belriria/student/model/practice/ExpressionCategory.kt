/*
 * Lets a practice category cross Android component boundaries as a Parcelable. writeToParcel
 * flattens id, name, icon, count and status in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.belriria.student.model.practice

import android.os.Parcel
import android.os.Parcelable
import expressions.overview.LessonAvailabilityStatus
import expressions.overview.SubjectTag

data class ExpressionCategory(
    val id: Long,
    val name: String,
    val icon: SubjectTag,
    val expressionsCount: Int,
    val availabilityStatus: LessonAvailabilityStatus
) : Parcelable {
    /**
     * Enums travel as their constant names, so valueOf throws IllegalArgumentException for a name
     * that is no longer a constant. A null string fails the !! check with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        SubjectTag.valueOf(parcel.readString()!!),
        parcel.readInt(),
        LessonAvailabilityStatus.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon.name)
        parcel.writeInt(expressionsCount)
        parcel.writeString(availabilityStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpressionCategory> {
        override fun createFromParcel(parcel: Parcel): ExpressionCategory {
            return ExpressionCategory(parcel)
        }

        override fun newArray(size: Int): Array<ExpressionCategory?> {
            return arrayOfNulls(size)
        }
    }
}
