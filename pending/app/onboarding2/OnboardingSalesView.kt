package app.onboarding2

import app.actions.ActionViewModel
import Jd.w0_2
import android.app.Activity
import app.base.ViewModelContract
import com.belriria.student.model.billing.Product
import com.belriria.student.model.core.LessonType

interface OnboardingSalesView : ViewModelContract, ActionViewModel<OnboardingSalesEvent> {

    fun playIntroLesson(lessonType: LessonType)
    fun launchBillingFlow(activity: Activity)
    fun observeLoading(): w0_2<Boolean>
    fun observeSelectedProduct(): w0_2<Product?>
    fun navigateToDashboard()
    fun showIntro()
    fun dismiss()
    fun setProgress(progress: Int?)
    fun restoreState()
    fun showError()
}
