/*
 * Pairs a StreakDayUiModel with an index and status as a StreakItem, writing the index, then the
 * model's own fields, then the status name.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcel
import android.os.Parcelable
import app.streak.ui.StreakStatus

data class StreakDayItem(
    val dayIndex: Int,
    val dayUiModel: StreakDayUiModel,
    override val status: StreakStatus
) : StreakItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayIndex)
        dayUiModel.writeToParcel(dest, flags)
        dest.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<StreakDayItem> {

        override fun createFromParcel(source: Parcel): StreakDayItem {
            return StreakDayItem(
                dayIndex = source.readInt(),
                dayUiModel = kotlinx.parcelize.parcelableCreator<StreakDayUiModel>().createFromParcel(source),
                status = StreakStatus.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<StreakDayItem?> {
            return arrayOfNulls(size)
        }
    }
}
