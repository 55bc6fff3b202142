/*
 * Carries an optional class code and invitation token between screens as a Parcelable, and both
 * are null when omitted.
 */
package com.belriria.student.feature.classroom.join

import android.os.Parcel
import android.os.Parcelable

data class ClassroomJoinParams(val classCode: String? = null, val invitationToken: String? = null) :
    Parcelable {
    override fun describeContents() = 0
    /**
     * Fields are written in the same order that createFromParcel reads them; swapping either side
     * would mix the two values up.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(classCode)
            writeString(invitationToken)
        }
    }
    companion object {

        /**
         * Exposed as a static field, which is where Android looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClassroomJoinParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<ClassroomJoinParams> {
        override fun createFromParcel(parcel: Parcel): ClassroomJoinParams = ClassroomJoinParams(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ClassroomJoinParams?> {
            return arrayOfNulls(size)
        }
    }

}
