/*
 * Defines a notification model that is passed between Android components through Parcels.
 * writeToParcel and NotificationCreator must write and read the fields in exactly the same order.
 * Buttons go as a count followed by each button. Each optional nested object goes as a 0/1 marker,
 * followed by its data only when present.
 */
package com.belriria.student.model.notification

import action.NotificationType
import android.os.Parcel
import android.os.Parcelable
import com.belriria.student.model.billing.sales.SalesInfo

data class Notification(
    val id: Long,
    val type: NotificationType,
    val message: String? = null,
    val title: String? = null,
    val buttons: List<NotificationButton>,
    val salesInfo: SalesInfo? = null,
    val notificationAnalytic: NotificationAnalytic? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(type.name)
        writeString(message)
        writeString(title)
        // The size prefix tells the reader how many button records follow. For example, two
        // buttons write the int 2 and then two button records.
        writeInt(buttons.size)
        buttons.forEach { it.writeToParcel(dest, flags) }

        // A 0 marker means absent and nothing follows. A 1 means the SalesInfo data follows, and
        // the reader checks the marker before reading it.
        if (salesInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            salesInfo.writeToParcel(dest, flags)
        }

        if (notificationAnalytic == null) {
            writeInt(0)
        } else {
            writeInt(1)
            notificationAnalytic.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()
    }

    class NotificationCreator: Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Reads the values back in write order. The type is stored by enum name, so valueOf
            // throws if the name matches no NotificationType constant.
            return Notification(
                parcel.readLong(),
                NotificationType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<NotificationButton>(size).apply {
                        repeat(size) {
                            add(NotificationButton.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SalesInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    NotificationAnalytic.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
