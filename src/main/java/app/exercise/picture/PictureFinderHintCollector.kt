/*
 * Slides the label text out each time the view model's pictures flow emits a non-null list. The
 * list's contents are never read, so any emission, even an empty list, calls slideOutText. collect
 * suspends while the flow is active.
 */
package app.exercise.picture

import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

object PictureFinderHintCollector {

    suspend fun collect(fragment: PictureFinderFragment) {
        fragment.viewModel.observePictures().filterNotNull().collect(HintCollector(fragment))
    }

    private class HintCollector(private val fragment: PictureFinderFragment): FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            fragment.pictureState.slideOutText(fragment.binding.rootLayout, fragment.binding.label)
        }
    }
}
