/*
 * Suspending callback that ignores the given throwable and unconditionally calls the view model's
 * onTimerFinished.
 */
package app.lesson.action

class StartTimerCoroutine(private val viewModel: LessonSharedViewModelImpl) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(cause: Throwable?) {
        viewModel.onTimerFinished()
    }
}
