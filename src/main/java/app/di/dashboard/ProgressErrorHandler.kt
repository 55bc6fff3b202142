package app.di.dashboard

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl

/**
 * On an error while fetching progress, loads the progress for the same lesson IDs again.
 */
internal class ProgressErrorHandler(
    private val viewModel: LearnViewModelImpl,
    private val lessonIds: ArrayList<Long>
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // The error is not inspected; every failure reloads the same IDs.
        viewModel.loadLessonsProgress(lessonIds)
    }
}
