/*
 * Lists the outcomes a choice dialog can report. Each constant is made Parcelable by writing its
 * name and reading that name back through valueOf.
 */
package com.belriria.student.feature.choice_dialog

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName

@KeepName
enum class Choice : Parcelable {
    KEEP_CHOSEN_SOURCE_LANGUAGE,
    CHANGE_SOURCE_TO_TARGET_LANGUAGE,
    CHANGE_B2C_PROFILE,
    CANCEL_B2C_PROFILE_CHANGE,
    CHANGE_DKT_PROFILE,
    CONTINUE_WITH_OLD_DKT_PROFILE,
    CONTINUE_WITH_OLD_B2C_USER,
    REPLACED_B2C_WITH_DKT_PROFILE,

    STAY_IN_LESSON,
    LEAVE_LESSON,
    DISMISS_PUSH_NOTIFICATIONS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant's name goes into the parcel, so renaming a constant stops older
        // parcels from being read back.
        dest.writeString(name)
    }

    class ChoiceCreator : Parcelable.Creator<Choice> {
        override fun createFromParcel(parcel: Parcel): Choice {
            // The !! throws if the parcel holds a null string, and valueOf throws
            // IllegalArgumentException for a name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Choice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Choice> = ChoiceCreator()
    }
}
