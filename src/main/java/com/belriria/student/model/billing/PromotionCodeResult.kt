/*
 * Carries the result of applying a promotion code: a message, a coupon and an optional user. It
 * passes between Android components through hand-written Parcelable code. writeToParcel and
 * createFromParcel must handle the values in the same order: message, coupon, a 0/1 marker, then
 * the user only when the marker is 1.
 */
package com.belriria.student.model.billing

import android.os.Parcel
import android.os.Parcelable

import com.belriria.student.model.user.Coupon
import com.belriria.student.model.user.User

data class PromotionCodeResult(val message: String, val coupon: Coupon,
                               val user: User? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        coupon.writeToParcel(parcel, flags)
        // A 0/1 marker tells whether a user follows
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionCodeResult> {
        override fun createFromParcel(parcel: Parcel): PromotionCodeResult {
            // Reads the values back in the order they were written. A marker of 0 gives a null
            // user, and any other value makes it read a User next.
            return PromotionCodeResult(
                    parcel.readString()!!,
                    kotlinx.parcelize.parcelableCreator<Coupon>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PromotionCodeResult?> {
            return arrayOfNulls(size)
        }
    }

}
