/*
 * Pairs an expression with its translation and parcels both as two strings, with the writer and
 * createFromParcel using the same order.
 */
package com.belriria.student.model.learning.expression

import android.os.Parcel
import android.os.Parcelable

data class ExpressionReference(

    val expression: String,

    val translation: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expression)
        parcel.writeString(translation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpressionReference> {
        override fun createFromParcel(parcel: Parcel): ExpressionReference {
            // Both reads use !!, so a null string in the parcel throws here.
            return ExpressionReference(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExpressionReference?> {
            return arrayOfNulls(size)
        }
    }
}
