/*
 * Relays each value of the view model's canShowOverlays flow to whatever listens for this
 * fragment's result. Every emission builds a sender, which posts the value as a one-entry Boolean
 * bundle.
 */
package dashboard.practice.lessons

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import app.settings.IntroLessonTypeSwitchFlow
import kotlinx.coroutines.flow.collectLatest

class CanShowOverlaysCollector(
    private val fragment: PracticeLessonsFragment
) {

    suspend fun collect() {
        // collectLatest cancels a still-running block when a newer value arrives, but send never
        // suspends, so each received value is posted.
        IntroLessonTypeSwitchFlow(fragment.viewModel.canShowOverlays(), 1).collectLatest { canShowOverlay ->
            CanShowOverlayResultSender(fragment, canShowOverlay as Boolean).send()
        }
    }

    class CanShowOverlayResultSender(
        private val fragment: PracticeLessonsFragment,
        private val canShowOverlay: Boolean
    ) {

        fun send() {
            val bundle = bundleOf("CAN_SHOW_OVERLAY_BUNDLE_KEY" to canShowOverlay)
            fragment.setFragmentResult("CAN_SHOW_OVERLAY_REQUEST_KEY", bundle)
        }
    }
}
