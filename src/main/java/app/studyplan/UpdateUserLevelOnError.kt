/*
 * Error handler for a failed user-level update that registers a retry keyed updateUserLevel.
 */
package app.studyplan

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.user.repository.NetResult
import com.belriria.student.model.user.User
import kotlinx.coroutines.launch

class UpdateUserLevelOnError(
    private val presenter: StudyPlanViewModelImpl,
    private val level: Int,
) : (BaseViewModelImpl.ProcessErrorsBuilder<NetResult<User>>) -> Unit {

    override fun invoke(processErrorsBuilder: BaseViewModelImpl.ProcessErrorsBuilder<NetResult<User>>) {
        // Each retry launches a fresh LessonFinishedJob with the stored level in the view model's
        // scope.
        processErrorsBuilder.setRetry(
            "updateUserLevel",
            { presenter.viewModelScope.launch(block = LessonFinishedJob(level, presenter)) }
        )
    }
}
