package app.exercise.picture

import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay
import flow.FlowCollectorWrapper

class OverlayInitCoroutine {
    suspend fun initializeOverlay(
        viewModel: PictureFinderViewModel,
        overlay: PictureFinderOverlay) {
        viewModel.observePictures().collect(FlowCollectorWrapper(OverlayBackgroundCollector(overlay)))
    }
}
