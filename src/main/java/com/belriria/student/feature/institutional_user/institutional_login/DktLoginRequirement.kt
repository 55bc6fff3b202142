/*
 * Says whether the user still has to log in. It travels through a Parcel as the constant's name
 * and is rebuilt with valueOf.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName

@KeepName
enum class DktLoginRequirement : Parcelable {
    LOGGED_IN_ALREADY,
    NEED_TO_LOGIN,
    ;


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so renaming a constant breaks reading any parcel written under
        // the old name.
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DktLoginRequirement> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DktLoginRequirement> {

        override fun createFromParcel(parcel: Parcel): DktLoginRequirement {
            return DktLoginRequirement.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DktLoginRequirement?> {
            return arrayOfNulls(size)
        }
    }
}
