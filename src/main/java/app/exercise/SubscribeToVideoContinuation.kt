package app.exercise

import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import kotlinx.coroutines.flow.filterNotNull

// Collecting the video flow never completes, so this only ends by cancellation.
internal suspend fun YouTubeChooserFragment.subscribeToVideo() {
    // Null videos are skipped; each non-null video binds the player again.
    viewModel.video.filterNotNull().collect(VideoCollector(this))
}
