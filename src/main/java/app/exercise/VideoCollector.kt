package app.exercise

import androidx.lifecycle.lifecycleScope
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import kotlinx.coroutines.flow.FlowCollector

// Re-binds the fragment's YouTube player for every emitted video; the video itself is not read here.
internal class VideoCollector(
    private val fragment: YouTubeChooserFragment
) : FlowCollector<YouTubeVideo> {

    /**
     * Runs once per emitted video, so repeated emits bind the player again.
     */
    override suspend fun emit(video: YouTubeVideo) {
        // Reads the view and viewLifecycleOwner, so this must run while the fragment's view
        // exists.
        fragment.navigator.bind(
            viewModel = fragment.viewModel,
            playerView = fragment.binding.content.playerView,
            activityLifecycle = fragment.lifecycle,
            fragmentLifecycle = fragment.viewLifecycleOwner.lifecycleScope
        )
    }
}
