/*
 * A parcelable table cell with optional text and optional column and row spans. Each span is
 * written as a presence flag, followed by its value only when present.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TableCell(
    @SerializedName("value")
    val text: String? = null,
    @SerializedName("colspan")
    val colSpan: Int? = null,
    @SerializedName("rowspan")
    val rowSpan: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // A null span writes 0, and a present one writes 1 and then the value. So colSpan = 2
        // gives 1, 2, and a missing span gives just 0.
        colSpan.also { value ->
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
        rowSpan.also { value ->
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TableCell> {
        override fun createFromParcel(source: Parcel): TableCell {
            return TableCell(
                text = source.readString(),
                colSpan = if (source.readInt() == 0) null else source.readInt(),
                rowSpan = if (source.readInt() == 0) null else source.readInt(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TableCell>(size)
    }
}
