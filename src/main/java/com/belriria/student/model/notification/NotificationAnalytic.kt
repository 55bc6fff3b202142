/*
 * Holds an optional analytics label for a notification. It is parcelled as a single nullable
 * string, which the creator reads back as its only field.
 */
package com.belriria.student.model.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationAnalytic(
    val mainLabel: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mainLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationAnalytic> = NotificationAnalyticCreator()
    }

    class NotificationAnalyticCreator: Parcelable.Creator<NotificationAnalytic> {
        override fun createFromParcel(parcel: Parcel): NotificationAnalytic {
            // A null label is written and read back as null, so no presence marker is needed.
            return NotificationAnalytic(parcel.readString())
        }

        override fun newArray(size: Int): Array<NotificationAnalytic?> {
            return arrayOfNulls(size)
        }
    }
}
