/*
 * Pairs a submission status with an optional date, with value equality over both.
 */
package assignment

import classroom.dto.SubmissionStatus

class AssignmentLabelState(
    private val state: SubmissionStatus,
    private val date: String?
) {

    fun getDate() = date

    fun getState() = state

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignmentLabelState) return false

        if (state != other.state) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        // A null date hashes as 0, so two labels with the same state and no date match.
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AssignmentLabelState(state=$state, date=$date)"
    }
}
