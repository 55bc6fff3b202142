/*
 * Contract between the study plan screen and its view model. It exposes state streams for the
 * title, content, header, footer and loading flag, and commands for progress, errors, navigation
 * and lesson type. It also handles results from other screens and dispatches StudyPlanEvent
 * actions.
 */
package app.studyplan

import android.content.Intent
import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.core.LessonType

interface StudyPlanView : ViewModelContract, ActionViewModel<StudyPlanEvent> {

    fun observeTitle(): StateFlow<StudyPlanTitle>
    fun observeContent(): StateFlow<StudyPlanContent>
    fun observeHeader(): StateFlow<StudyPlanHeader>
    fun showResourceMessage(messageResId: Int?)
    fun showProgress()
    fun hideLoading()
    fun observeLoading(): StateFlow<Boolean>
    fun navigateBack()
    fun showError()
    fun showContent()
    fun observeTitleContent(): StateFlow<StudyPlanFooter>
    fun showLessonType(type: LessonType)
    fun onSalesClosed()
    fun onStartStudyButtonClicked()
    fun navigateToDashboard()
    fun onThirdPartyLoginSkipped()
    fun onAnimationsFinished()
    /**
     * These take the Intent data returned by the add-lesson and purchase flows.
     */
    fun handleResultForAddNewLesson(data: Intent)
    fun handleResultForPurchase(data: Intent)
}
