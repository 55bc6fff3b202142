/*
 * A closed set of parcelable content pieces, either an HTML text string or a table. Each variant
 * writes its own fields and reads them back through its CREATOR in the same order.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable

sealed class LessonContentComponent() : Parcelable {

    data class TextComponent(val htmlString: String) : LessonContentComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(htmlString)
        }

        companion object CREATOR : Parcelable.Creator<TextComponent> {
            /**
             * htmlString is non-null, so a string is always written, and the !! holds when the
             * parcel is read at the matching position.
             */
            override fun createFromParcel(source: Parcel) = TextComponent(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TextComponent>(size)
        }
    }

    data class TableComponent(
        val table: Table
    ) : LessonContentComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the table is written, with no marker for the variant, so the reader must
            // already know it holds a TableComponent.
            table.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<TableComponent> {
            override fun createFromParcel(source: Parcel): TableComponent {
                return TableComponent(
                    table = Table.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TableComponent>(size)
        }
    }
}
