package app.actions

import app.base.ViewModelContract
import dropdown.DropDownNotificationViewModel
import action.ActionViewModel
import com.belriria.student.model.learning.lesson.ExerciseLesson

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
}
