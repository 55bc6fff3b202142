/*
 * Lists the FAQ variants, each paired with a string resource id, which is the Int stored in url.
 * It is parcelled by writing only the constant name and restored through valueOf.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.R

@KeepName
enum class CancelSubscriptionFaqType (val url: Int) : Parcelable {
    GENERIC(R.string.cancelSubscriptionFaqGeneric),
    IOS(R.string.cancelSubscriptionFaqIos),
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CancelSubscriptionFaqType> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CancelSubscriptionFaqType> {

        override fun createFromParcel(parcel: Parcel): CancelSubscriptionFaqType {
            // A null string fails at !! with a NullPointerException. A name with no matching
            // constant makes valueOf throw IllegalArgumentException.
            return CancelSubscriptionFaqType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CancelSubscriptionFaqType?> {
            return arrayOfNulls(size)
        }
    }
}
