package app.base

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun bottomSheetBaseActionsCoroutine(fragment: BaseBottomSheetDialogFragment) = with(fragment) {
    viewModel.getBaseActions().collectLatest {
        when (it) {
            is UiEvent.OpenUserSupportEmail -> {
                emailClient.openUserSupportEmail(
                    activity = requireActivity(),
                    throwable = it.throwable,
                    lessonId = it.lessonId,
                    publicAdministrationAuthToken = it.publicAdministrationAuthToken
                )
            }
        }
    }
}
