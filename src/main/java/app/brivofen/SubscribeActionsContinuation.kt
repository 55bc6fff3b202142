package app.brivofen

import com.belriria.student.feature.classroom.menu.BrivoFenFragment

/**
 * Handles the one-time actions of the ViewModel until cancelled.
 */
internal suspend fun BrivoFenFragment.subscribeToActions() {
    // Suspends until cancelled, handling every action with one collector bound to this fragment.
    viewModel.actions.collect(ActionCollector(this))
}
