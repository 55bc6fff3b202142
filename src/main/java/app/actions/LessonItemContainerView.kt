/*
 * Declares the contract of a view model for the lesson item container. It joins the base view
 * model contract, an action source typed with LessonNavigationEvent and drop-down notifications to
 * its own operations for the lesson, progress, evaluation and bottom sheet.
 */
package app.actions

import app.base.ViewModelContract
import dropdown.DropDownNotificationViewModel
import action.ActionViewModel
import com.belriria.student.model.learning.lesson.ExerciseLesson
import android.os.Bundle
import kotlinx.coroutines.flow.Flow

interface LessonItemContainerView : ViewModelContract,
    ActionViewModel<LessonNavigationEvent>,
    DropDownNotificationViewModel {
    fun showLesson(lesson: ExerciseLesson)
    fun setExerciseIdToEvaluate(exerciseId: Long?)
    fun setProgress(progress: Long)
    fun onLessonCompleted()
    fun hideBottomSheet()
    fun showEvaluation()
    fun hideEvaluation()
    fun setEvaluationAvailable(available: Boolean)
    fun setLoading(loading: Boolean)
    fun showProgress()
    fun hideProgress()
    fun onFeedbackContinueClicked()
    fun setBottomSheetExpanded(isExpanded: Boolean)
    fun updatePagerProgress(bundle: Bundle)
    fun saveStarsCount()
    fun onLeaveMiniGrammarFeedbackClicked()
    /**
     * Emits Unit, so collectors learn only that an event happened and get no details with it.
     */
    val miniGrammarEvents: Flow<Unit>
}
