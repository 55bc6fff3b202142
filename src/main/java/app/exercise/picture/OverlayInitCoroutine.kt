/*
 * Collects the view model's picture results, skipping nulls, and draws each result list onto the
 * overlay while the caller stays suspended.
 */
package app.exercise.picture

import kotlinx.coroutines.flow.filterNotNull
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay

class OverlayInitCoroutine {
    suspend fun initializeOverlay(
        viewModel: PictureFinderViewModel,
        overlay: PictureFinderOverlay) {
        viewModel.observePictures().filterNotNull().collect(OverlayBackgroundCollector(overlay))
    }
}
