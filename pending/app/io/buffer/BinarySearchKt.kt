/*
 * Binary-searches the ascending t() array of a SegmentedByteString for segmentOffset + 1,
 * returning its index or, if absent, the index where it would be inserted.
 */
package app.io.buffer

import okio.SegmentedByteString

fun SegmentedByteString.findSegmentIndex(segmentOffset: Int): Int {
    val directory = t()
    val targetItem = segmentOffset + 1
    var entryIndex = 0
    // The upper bound comes from u().size, so only that many leading entries of t() are searched.
    var index = u().size - 1
    while (entryIndex <= index) {
        // ushr(1) halves the sum as unsigned, so a sum that overflows still gives a non-negative
        // midpoint.
        val halfSize = (entryIndex + index).ushr(1)
        val midValue = directory[halfSize]
        if (midValue < targetItem) {
            entryIndex = halfSize + 1
        } else if (midValue <= targetItem) {
            return halfSize
        } else {
            // For example, with t() = [3, 7] and offset 4, the search ends at entryIndex 1, and
            // the result is (-1 - 1).inv() = 1.
            index = halfSize - 1
        }
    }
    // Not found: the insertion point
    return (-entryIndex - 1).inv()
}
