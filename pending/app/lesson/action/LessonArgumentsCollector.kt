/*
 * Starts a lesson load in the view model's scope whenever lesson arguments arrive.
 */
package app.lesson.action

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.launch

internal class LessonArgumentsCollector(
    private val viewModel: LessonSharedViewModelImpl
) : suspend (LessonArguments) -> Unit {
    override suspend fun invoke(value: LessonArguments) {
        // The received arguments are not passed on; LoadLessonJob is given only the view model.
        viewModel.viewModelScope.launch(block = LoadLessonJob(viewModel))
    }
}
