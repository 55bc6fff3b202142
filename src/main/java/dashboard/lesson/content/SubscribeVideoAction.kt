/*
 * Each time the view model's video flow emits, rebinds the content navigator to the view model,
 * the binding's youtubePlayer, the fragment lifecycle and the view lifecycle scope.
 */
package dashboard.lesson.content

import androidx.lifecycle.lifecycleScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.CoroutineScope

class SubscribeVideoAction(private val fragment: LessonContentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.video.collect { video ->
            fragment.contentNavigator.bind(fragment.viewModel, fragment.requireBinding.youtubePlayer.youtubePlayer, fragment.lifecycle, fragment.viewLifecycleOwner.lifecycleScope)
        }
    }
}
