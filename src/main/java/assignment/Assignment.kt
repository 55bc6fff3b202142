/*
 * Holds one assignment as nine read-only constructor values: identity, texts, the voluntary flag,
 * deadline, status, its lesson ids, the caller's optional results and the label state. Getters
 * expose some of these. Equality, hashing and text output cover all nine, so two instances built
 * from the same values behave as one value in sets and maps.
 */
package assignment

class Assignment (
    private val id: String,
    private val title: String,
    private val subTitle: String,
    private val isVoluntary: Boolean,
    private val deadline: String,
    private val status: AssignmentStatus,
    private val lessonIds: List<AssignmentLessonId>,
    private val myResults: List<AssignmentLessonResult>?,
    private val labelState: AssignmentLabelState
) {

    fun getId() = id

    fun getLessonIds() = lessonIds

    fun getMyResults() = myResults

    fun getLabelState() = labelState

    fun getSubTitle() = subTitle

    fun getTitle() = title

    fun isVoluntary() = isVoluntary


    /**
     * Compares field by field and stops at the first difference. Lists are compared element by
     * element, and two null myResults values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Assignment) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (isVoluntary != other.isVoluntary) return false
        if (deadline != other.deadline) return false
        if (status != other.status) return false
        if (lessonIds != other.lessonIds) return false
        if (myResults != other.myResults) return false
        if (labelState != other.labelState) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, so equal
     * assignments always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + isVoluntary.hashCode()
        result = 31 * result + deadline.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + lessonIds.hashCode()
        // A null result list adds 0 here, which matches equals treating two nulls as equal.
        result = 31 * result + (myResults?.hashCode() ?: 0)
        result = 31 * result + labelState.hashCode()
        return result
    }

    override fun toString(): String {
        return "Assignment(id=$id, title=$title, subTitle=$subTitle, isVoluntary=$isVoluntary, deadline=$deadline, status=$status, lessonIds=$lessonIds, myResults=$myResults, labelState=$labelState)"
    }
}
