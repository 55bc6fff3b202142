/*
 * Keeps the fragment's cancelable setting in step with the view model: each Boolean from
 * isCancelableFlow goes to the inner updater, which applies it through setFragmentCancelable.
 */
package app.rendato

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class IsCancelableCollector(private val fragment: RendaToFragment) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // A StateFlow emits its current value on subscription, so the flag is applied at once and
        // then again on each change.
        fragment.viewModel.isCancelableFlow().collectLatest(CancelableUpdater(fragment))
    }

    private class CancelableUpdater(private val fragment: RendaToFragment) : suspend (Boolean) -> Unit {

        override suspend operator fun invoke(isCancelable: Boolean) {
            BaseBottomSheetDialogFragment.setFragmentCancelable(fragment, isCancelable)
        }
    }
}
