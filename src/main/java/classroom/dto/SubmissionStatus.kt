package classroom.dto

/** The submission state of an assignment, as the server labels it (AssignmentLabelStateDto.state). */
enum class SubmissionStatus {
    PENDING,
    LATE_SUBMITTED,
    SOLVED,
}
