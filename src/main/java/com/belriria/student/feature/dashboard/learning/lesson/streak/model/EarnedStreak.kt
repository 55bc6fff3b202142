/*
 * Holds one week of streak data: the streak count, optional texts, paging flags, the days and the
 * links to the neighbouring weeks. writeToParcel writes these field by field, and createFromParcel
 * must read them in exactly that order, because any change in order shifts every later read. Days
 * are nested as raw field runs rather than as self-describing parcelables.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcel
import android.os.Parcelable
import app.streak.ui.WeekConnection

data class EarnedStreak(
    val currentStreak: Int,
    val subTitle: String?,
    val description: String?,
    val currentWeekText: String?,
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val days: List<StreakDay>,
    val nextWeekConnection: WeekConnection,
    val previousWeekConnection: WeekConnection
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentStreak)
        dest.writeString(subTitle)
        dest.writeString(description)
        dest.writeString(currentWeekText)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (hasPreviousPage) 1 else 0)
        dest.writeInt(if (hasNextPage) 1 else 0)
        // For two days the parcel holds 2, then the four fields of each day in turn, with no class
        // name, so the reader must know the type.
        dest.writeInt(days.size)
        days.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(nextWeekConnection.name)
        dest.writeString(previousWeekConnection.name)
    }

    companion object CREATOR : Parcelable.Creator<EarnedStreak> {
        override fun createFromParcel(source: Parcel): EarnedStreak {
            val currentStreak = source.readInt()
            val title = source.readString()
            val description = source.readString()
            val currentWeekText = source.readString()
            val hasPreviousPage = source.readInt() != 0
            val hasNextPage = source.readInt() != 0

            // The count sizes the list and drives the loop, and each StreakDay.CREATOR call
            // consumes exactly one day's fields.
            val size = source.readInt()
            val days = ArrayList<StreakDay>(size)
            repeat(size) {
                days.add(StreakDay.CREATOR.createFromParcel(source))
            }

            // Connections are stored by constant name, so a null or unknown name throws here.
            val nextWeekConnection = WeekConnection.valueOf(source.readString()!!)
            val previousWeekConnection = WeekConnection.valueOf(source.readString()!!)

            return EarnedStreak(
                currentStreak = currentStreak,
                subTitle = title,
                description = description,
                currentWeekText = currentWeekText,
                hasPreviousPage = hasPreviousPage,
                hasNextPage = hasNextPage,
                days = days,
                nextWeekConnection = nextWeekConnection,
                previousWeekConnection = previousWeekConnection
            )
        }

        override fun newArray(size: Int): Array<EarnedStreak?> {
            return arrayOfNulls(size)
        }
    }
}
