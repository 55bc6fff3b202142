/*
 * Holds a day's icon resource and animation, writing them to a Parcel as an int and the
 * animation's constant name, which the creator reads back in the same order.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcel
import android.os.Parcelable
import app.streak.ui.DayAnimation

data class DayIconUiState(
    val iconRes: Int,
    val animation: DayAnimation
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconRes)
        dest.writeString(animation.name)
    }

    companion object CREATOR : Parcelable.Creator<DayIconUiState> {

        override fun createFromParcel(source: Parcel): DayIconUiState {
            return DayIconUiState(
                iconRes = source.readInt(),
                animation = DayAnimation.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DayIconUiState?> {
            return arrayOfNulls(size)
        }
    }
}
