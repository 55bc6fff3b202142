/*
 * Describes one day of a streak week, writing its index, name, status name and optional milestone
 * to a Parcel. EarnedStreak writes its days through this method and reads them back through
 * CREATOR.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcel
import android.os.Parcelable
import app.streak.ui.StreakStatus

data class StreakDay(
    val dayIndex: Int,
    val name: String,
    val status: StreakStatus,
    val milestone: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayIndex)
        dest.writeString(name)
        dest.writeString(status.name)
        dest.writeString(milestone)
    }

    companion object CREATOR : Parcelable.Creator<StreakDay> {
        /**
         * name is asserted non-null while milestone may come back null, and status must name an
         * existing StreakStatus constant.
         */
        override fun createFromParcel(source: Parcel): StreakDay {
            return StreakDay(
                dayIndex = source.readInt(),
                name = source.readString()!!,
                status = StreakStatus.valueOf(source.readString()!!),
                milestone = source.readString()
            )
        }

        override fun newArray(size: Int): Array<StreakDay?> {
            return arrayOfNulls(size)
        }
    }
}
