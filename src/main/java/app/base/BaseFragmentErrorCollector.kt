/*
 * Shows each error from the fragment's view model: it is first handed to the network error dialog
 * recorder, then shown as a dialog on the host activity.
 */
package app.base

import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.network.error.showErrorDialog
import kotlinx.coroutines.flow.collectLatest

internal class BaseFragmentErrorCollector(private val fragment: BaseFragment) {

    suspend fun collectErrors() {
        fragment.viewModel.errors.collectLatest { error ->
            fragment.networkErrorDialogRecorder.handleError(error)
            fragment.requireActivity().showErrorDialog(error)
        }
    }
}
