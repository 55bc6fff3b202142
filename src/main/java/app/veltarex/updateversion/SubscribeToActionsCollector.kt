package app.veltarex.updateversion

import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment
import launcher.ActivityLauncher
import kotlinx.coroutines.flow.collectLatest

// Reacts to the one-off actions emitted by the fragment's view model.
internal suspend fun subscribeToActionsCollector(fragment: UpdateVersionFragment) {
    // collectLatest cancels handling of the previous action when a new one arrives. This call
    // suspends until its coroutine is cancelled.
    fragment.viewModel.actions.collectLatest { action ->
        when (action) {
            NavigationEvent.NavigateToPlayStore -> {
                // requireActivity throws if the fragment is no longer attached.
                ActivityLauncher.openPlayStore(fragment.requireActivity())
            }
        }
    }
}
