/*
 * Describes one lesson inside an assignment: its numeric id, texts, availability and lesson type.
 * All five values are fixed at construction and readable through getters. Equality, hash and
 * string output are built over all five.
 */
package assignment

import expressions.overview.LessonAvailabilityStatus
import lesson2.LessonType2

class AssignmentLesson(
    private val id: Long,
    private val title: String,
    private val subTitle: String,
    private val availabilityStatus: LessonAvailabilityStatus,
    private val type: LessonType2
) {

    fun getAvailabilityStatus() = availabilityStatus

    fun getId() = id

    fun getSubTitle() = subTitle

    fun getTitle() = title

    fun getType() = type


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignmentLesson) return false

        // The Long id is compared by value, not by reference.
        if (id != other.id) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (availabilityStatus != other.availabilityStatus) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A Long hashes by mixing its high and low 32-bit halves. The remaining four fields are
        // then folded in with the multiplier 31.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + availabilityStatus.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssignmentLesson(id=$id, title=$title, subTitle=$subTitle, availabilityStatus=$availabilityStatus, type=$type)"
    }
}
