/*
 * Models one row of a match-the-pairs exercise: a fixed item, the changeable item now paired with
 * it, and its answer state. Its id is the fixed item's id, so the row keeps its identity while the
 * pairing changes.
 */
package app.talbelor.mapper

import app.model.LongIdentified
import app.exercise.AnswerState

class MatchThePairsItem(
    val fixItemId: Long,
    val fixItemText: String,
    var pairedItemId: Long,
    var pairedItemText: String,
    var state: AnswerState,
) : LongIdentified {

    override val id: Long get() = fixItemId

    /**
     * All five fields are compared, not only id, so a row whose pairing or state changed counts as
     * a different value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchThePairsItem) return false
        if (fixItemId != other.fixItemId) return false
        if (fixItemText != other.fixItemText) return false
        if (pairedItemId != other.pairedItemId) return false
        if (pairedItemText != other.pairedItemText) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        var result = (fixItemId xor (fixItemId ushr 32)).toInt()
        result = 31 * result + fixItemText.hashCode()
        result = 31 * result + (pairedItemId xor (pairedItemId ushr 32)).toInt()
        result = 31 * result + pairedItemText.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "MatchThePairsItem(fixItemId=$fixItemId, fixItemText=$fixItemText, pairedItemId=$pairedItemId, pairedItemText=$pairedItemText, state=$state)"
    }
}
