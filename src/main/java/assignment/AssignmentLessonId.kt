/*
 * Links a lesson's string id in the classroom to its numeric lesson id. Only the numeric id has a
 * getter, but equality requires both parts to match.
 */
package assignment

class AssignmentLessonId(
    private val lessonIdInClassroom: String,
    private val lessonId: Long
) {

    fun getLessonId() = lessonId

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AssignmentLessonId)
            return false

        if (lessonIdInClassroom != other.lessonIdInClassroom)
            return false
        if (lessonId != other.lessonId)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal ids always hash alike.
        var result = lessonIdInClassroom.hashCode()
        result = 31 * result + lessonId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssignmentLessonId(lessonIdInClassroom=$lessonIdInClassroom, lessonId=$lessonId)"
    }

}
