/*
 * Rebinds the YouTube player whenever the view model emits a new video.
 */
package app.dalsalix

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun subscribeToVideo(fragment: DalsaLixFragment) {
    // Null videos are skipped, and distinctUntilChanged skips a repeat of the same video. The
    // emitted video itself is not passed to bind, which gets the view model, the player view and
    // the fragment's lifecycles instead.
    val youTubeVideoFlow = fragment.viewModel.video.filterNotNull()
    youTubeVideoFlow.distinctUntilChanged().collect { it: YouTubeVideo ->
        fragment.youTubePlayerBinding.bind(
            fragment.viewModel,
            fragment.binding.youtubePlayerLayout.youtubePlayer,
            fragment.lifecycle,
            fragment.viewLifecycleOwner.lifecycleScope
        )
    }
}
