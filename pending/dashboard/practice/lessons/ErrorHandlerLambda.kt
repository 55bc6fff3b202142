/*
 * On any error, ignores the throwable and launches the content-loading coroutine again in the view
 * model's scope, so type and level are read afresh.
 */
package dashboard.practice.lessons

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ErrorHandlerLambda(
    private val viewModel: PracticeLessonsViewModelImpl
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
        // Starts loading the content items again
        viewModel.viewModelScope.launch(block = ContentItemsSuspendLambda(viewModel))
    }
}
