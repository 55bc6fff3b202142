/*
 * Suspends while collecting the fragment's base actions and opens the support e-mail for each
 * OpenUserSupportEmail event; a newer event cancels one still being handled.
 */
package app.base

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun bottomSheetBaseActionsCoroutine(fragment: BaseBottomSheetDialogFragment) = with(fragment) {
    viewModel.baseActions.collectLatest {
        when (it) {
            is UiEvent.OpenUserSupportEmail -> {
                emailClient.openUserSupportEmail(
                    activity = requireActivity(),
                    debugException = it.throwable,
                    errorCode = it.lessonId,
                    invitationCode = it.publicAdministrationAuthToken
                )
            }
        }
    }
}
