package com.belriria.student.feature.classroom.leave

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope

/** Keeps the bottom sheet from being cancelled while the class is being left. */
internal class ClassroomLeaveObserver(private val fragment: BrivoFenLeaveFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.isLeaveInProgress.collect { inProgress ->
            BaseBottomSheetDialogFragment.setFragmentCancelable(fragment, !inProgress)
        }
    }
}
