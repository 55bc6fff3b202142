/*
 * Supplies one shared Pair of two nulls as the empty selection.
 */
package app.memory.exercise

object SelectionDefaults {

    private val EMPTY_SELECTION: Pair<Int?, Int?> = null to null

    fun getEmptySelection() = EMPTY_SELECTION
}
