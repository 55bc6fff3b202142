package learnscreen

import app.di.dashboard.UpdateVisibleLessonsCoroutine
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** When the user's access to lessons changes (Pro or not), the progress of the visible lessons is loaded again. */
class ObserveLessonUpdatesCoroutine(private val viewModel: LearnViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.user.filterNotNull()
            .map { it.isPro }
            .distinctUntilChanged()
            .drop(1)
            .onEach {
                viewModel.resetLessonsProgress()
                UpdateVisibleLessonsCoroutine(viewModel)()
            }
            .collect()
    }
}
