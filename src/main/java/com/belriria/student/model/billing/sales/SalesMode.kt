/*
 * Chooses how a sales screen gets its content: either with a SalesInfo already loaded, or by a
 * SalesPosition whose info still has to be fetched. Each subclass parcels only its own payload and
 * has its own CREATOR. No tag records which subclass was written, so the reading side must already
 * know it.
 */
package com.belriria.student.model.billing.sales

import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed, a when over SalesMode can cover Preloaded and FetchByPosition exhaustively.
 */
sealed class SalesMode: Parcelable {

    data class Preloaded(val salesInfo: SalesInfo): SalesMode() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes only the SalesInfo values, so SalesInfo.CREATOR can read them straight back.
            salesInfo.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Preloaded> {
            override fun createFromParcel(parcel: Parcel): Preloaded {
                return Preloaded(SalesInfo.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Preloaded?> {
                return arrayOfNulls(size)
            }
        }

    }
    data class FetchByPosition(val position: SalesPosition): SalesMode() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The parcel holds only the position's enum name.
            position.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FetchByPosition> {
            override fun createFromParcel(parcel: Parcel): FetchByPosition {
                return FetchByPosition(SalesPosition.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FetchByPosition?> {
                return arrayOfNulls(size)
            }
        }

    }

}
