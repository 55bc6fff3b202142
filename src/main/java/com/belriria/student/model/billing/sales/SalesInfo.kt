/*
 * Holds what a sales screen shows (title, description, image, call to action and optional trial
 * text), whether the user has a trial, an optional notification id and the SalesPosition it
 * belongs to. The values are written to a Parcel by hand. CREATOR must read them in exactly the
 * write order, so any change to one side needs the same change on the other.
 */
package com.belriria.student.model.billing.sales

import android.os.Parcel
import android.os.Parcelable

data class SalesInfo(
        val userHasTrial: Boolean,
        val trialText: String?=null,
        val title: String,
        val description: String,
        val imageUrl: String,
        val ctaTitle: String,
        val notificationId: Long? = null,
        val salesPosition: SalesPosition) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Boolean is written as an Int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (userHasTrial) 1 else 0)
        parcel.writeString(trialText)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(ctaTitle)
        // A 0/1 marker goes before the Long, so a null id writes no Long at all and the reader can
        // tell null from a real value.
        if (notificationId==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(notificationId)
        }
        // The position is written last, as its enum name, and SalesPosition.CREATOR reads it back.
        salesPosition.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalesInfo> {
        override fun createFromParcel(parcel: Parcel): SalesInfo {
            // trialText may come back null, but each !! read throws if a required string is
            // missing.
            return SalesInfo(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    SalesPosition.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SalesInfo?> {
            return arrayOfNulls(size)
        }
    }

}
