/*
 * Passes the view model's can-show-overlays flag on as a fragment result under a fixed request
 * key. The current value is sent when collection starts, and each later change is sent too.
 */
package app.practice.expressions

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot

class SubscribeCanShowOverlaysCoroutine(
    private val fragment: PracticeExpressionsFragment,
) {
    suspend fun run() {
        // A StateFlow never completes, so run returns only when its coroutine is cancelled.
        fragment.viewModel.observeCanShowOverlays().collectLatest { canShowOverlay ->
            fragment.setFragmentResult(
                "CAN_SHOW_OVERLAY_REQUEST_KEY",
                bundleOf("CAN_SHOW_OVERLAY_BUNDLE_KEY" to canShowOverlay)
            )
        }
    }
}
