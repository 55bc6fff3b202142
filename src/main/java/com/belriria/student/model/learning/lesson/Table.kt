/*
 * A parcelable grid of table cells. It is flattened into a row count, then for each row a cell
 * count followed by that row's cells, and it is rebuilt row by row in the same order.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Table(val rows: List<List<TableCell>>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For rows [[a, b], [c]] the parcel holds 2, then 2, a, b, then 1, c.
        dest.writeInt(rows.size)
        rows.forEach { row ->
            dest.writeInt(row.size)
            row.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Table> {
        override fun createFromParcel(source: Parcel): Table {
            val rowCount = source.readInt()
            // Each list is sized from the count just read, and an empty table gives zero rows.
            val rows = ArrayList<List<TableCell>>(rowCount)
            for (i in 0 until rowCount) {
                val cellCountInRow = source.readInt()
                val cells = ArrayList<TableCell>(cellCountInRow)
                for (j in 0 until cellCountInRow) {
                    cells.add(TableCell.CREATOR.createFromParcel(source))
                }
                rows.add(cells)
            }
            return Table(rows)
        }

        override fun newArray(size: Int) = arrayOfNulls<Table>(size)
    }
}
