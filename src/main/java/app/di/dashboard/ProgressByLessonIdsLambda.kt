/*
 * Loads progress for a fixed list of lesson IDs and merges it into the view model's
 * lessonsProgress map. The skills flow is wrapped by catchErrors, which registers a retry under
 * "getProgressByLessonIds" that reloads the same IDs. Each list the flow emits is handled by
 * ProgressMapCollector.
 */
package app.di.dashboard

import app.lesson.progress2.LessonProgress
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Fetches the skills for the given lesson IDs and merges the resulting
 * LessonProgress objects into the progress map, keyed by lesson ID.
 */
internal class ProgressByLessonIdsLambda(
    private val viewModel: LearnViewModelImpl,
    private val lessonIds: ArrayList<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.catchErrors(
            viewModel.lessonRepository.fetchSkills(lessonIds)
        ) {
            setRetry("getProgressByLessonIds", ProgressErrorHandler(viewModel, lessonIds))
        }.collectLatest(ProgressMapCollector(viewModel))
    }

    private class ProgressMapCollector(
        private val viewModel: LearnViewModelImpl
    ) : suspend (List<LessonProgress>) -> Unit {
        override suspend fun invoke(value: List<LessonProgress>) {
            // If two entries share a lesson ID, the later one wins, and map addition then replaces
            // older entries with the same IDs while keeping the rest.
            val lessonProgressById = value.associateBy { it.lessonId }
            viewModel.lessonsProgress.update { it + lessonProgressById }
        }
    }
}
