package com.belriria.student.feature.classroom.leave

import classroom.leave.ClassroomLeaveAction
import kotlinx.coroutines.CoroutineScope

/** Handles the one-time actions of the leave view model. */
internal class ClassroomLeaveActionsObserver(private val fragment: BrivoFenLeaveFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actions.collect { action ->
            when (action) {
                ClassroomLeaveAction.NavigateBack -> fragment.dismiss()
                ClassroomLeaveAction.LeaveClass -> {
                    fragment.dismiss()
                    // The class is left: the classroom screen closes.
                    fragment.sharedViewModel.onDismiss()
                }
            }
        }
    }
}
