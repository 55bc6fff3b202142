/*
 * Shows each error from a bottom sheet's view model: it is handed to the recorder first, then
 * shown as a dialog on the host activity.
 */
package app.base

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.network.error.showErrorDialog
import kotlinx.coroutines.flow.collectLatest

internal class BottomSheetErrorCollector(private val fragment: BaseBottomSheetDialogFragment) {

    suspend fun collectErrors() {
        fragment.viewModel.errors.collectLatest { error ->
            fragment.networkErrorDialogRecorder.handleError(error)
            fragment.requireActivity().showErrorDialog(error)
        }
    }
}
