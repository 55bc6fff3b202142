package classroom.leave

/** One-time actions of the leave bottom sheet. */
sealed class ClassroomLeaveAction {
    /** Closes the bottom sheet. */
    data object NavigateBack : ClassroomLeaveAction()

    /** The class has been left: closes the classroom. */
    data object LeaveClass : ClassroomLeaveAction()
}
