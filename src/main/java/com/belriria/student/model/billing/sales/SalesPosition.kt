/*
 * Lists the places in the app where sales content can appear, each with a string id. A constant is
 * parcelled by its enum name.
 */
package com.belriria.student.model.billing.sales

import android.os.Parcel
import android.os.Parcelable

enum class SalesPosition(val id: String) : Parcelable {
    ONBOARDING("onboarding"),
    /**
     * The id need not match the name: LOCKED_CONTENT uses "closed_content". Only name is used for
     * parcelling.
     */
    LOCKED_CONTENT("closed_content"),
    LEVEL_UP("level_up"),
    NO_MORE_TIME("expire_timer"),
    WEEKEND("weekend"),
    SHOP("shop"),
    ESP_ONBOARDING("esp_onboarding");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalesPosition> {
        override fun createFromParcel(parcel: Parcel): SalesPosition {
            // valueOf throws IllegalArgumentException when the read name matches no constant, and
            // !! throws when the name is null.
            return SalesPosition.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SalesPosition?> {
            return arrayOfNulls(size)
        }
    }


}
