/*
 * Models a notification button made of an app action, a label and an optional URL. It is parcelled
 * as three strings in a fixed order, which the creator reads back in the same order.
 */
package com.belriria.student.model.notification

import action.AppAction
import android.os.Parcel
import android.os.Parcelable

data class NotificationButton(
    val action: AppAction,
    val label: String,
    val url: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The action is stored by its enum name, and reading it back needs that name to still
        // exist in AppAction.
        writeString(action.name)
        writeString(label)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationButton> = NotificationButtonCreator()
    }

    class NotificationButtonCreator: Parcelable.Creator<NotificationButton> {
        /**
         * The label is non-null, so the !! on its read throws if the parcel holds null in that
         * slot.
         */
        override fun createFromParcel(parcel: Parcel): NotificationButton {
            return NotificationButton(
                AppAction.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationButton?> {
            return arrayOfNulls(size)
        }
    }
}
