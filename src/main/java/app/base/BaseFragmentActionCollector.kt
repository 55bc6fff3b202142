/*
 * Listens for UI events from the fragment's view model and turns each support-email event into a
 * call on the fragment's email client, passing the event's throwable and values along with the
 * host activity.
 */
package app.base

import com.belriria.student.architecture.base.BaseFragment
import kotlinx.coroutines.flow.collectLatest

internal class BaseFragmentActionCollector(private val fragment: BaseFragment) {

    suspend fun collectActions() {
        // collectLatest cancels a handler that is still running when a newer event arrives, and
        // requireActivity throws if the fragment is detached when an event is handled.
        fragment.viewModel.baseActions.collectLatest { action ->
            when (action) {
                is UiEvent.OpenUserSupportEmail -> {
                    fragment.emailClient.openUserSupportEmail(
                        activity = fragment.requireActivity(),
                        debugException = action.throwable,
                        errorCode = action.lessonId,
                        invitationCode = action.publicAdministrationAuthToken
                    )
                }
            }
        }
    }
}
