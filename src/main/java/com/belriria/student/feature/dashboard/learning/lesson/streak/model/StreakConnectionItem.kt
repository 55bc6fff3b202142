/*
 * Describes a streak connector's status and position, parcelling both enums by their constant
 * names and reading them back in the same order with valueOf.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcel
import android.os.Parcelable
import app.streak.ui.ConnectionPosition
import app.streak.ui.StreakStatus

data class StreakConnectionItem(
    override val status: StreakStatus,
    val connectionPosition: ConnectionPosition
) : StreakItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        dest.writeString(connectionPosition.name)
    }

    companion object CREATOR : Parcelable.Creator<StreakConnectionItem> {

        /**
         * Both reads throw if the string is null or names no constant, so status must stay first
         * and position second on both sides.
         */
        override fun createFromParcel(source: Parcel): StreakConnectionItem {
            return StreakConnectionItem(
                status = StreakStatus.valueOf(source.readString()!!),
                connectionPosition = ConnectionPosition.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<StreakConnectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
