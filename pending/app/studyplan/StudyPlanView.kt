package app.studyplan

import Jd.w0_2
import app.action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.core.LessonType

interface StudyPlanView : ViewModelContract, ActionViewModel<StudyPlanEvent> {

    fun observeTitle(): w0_2<StudyPlanTitle>
    fun observeContent(): w0_2<StudyPlanContent>
    fun observeHeader(): w0_2<StudyPlanHeader>
    fun showResourceMessage(messageResId: Int?)
    fun showProgress()
    fun hideLoading()
    fun observeLoading(): w0_2<Boolean>
    fun navigateBack()
    fun showError()
    fun showContent()
    fun observeTitleContent(): w0_2<StudyPlanFooter>
    fun showLessonType(type: LessonType)
}
