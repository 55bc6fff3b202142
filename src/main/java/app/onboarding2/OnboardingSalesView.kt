/*
 * Contract for the onboarding sales view model. It joins the base ViewModelContract with an
 * ActionViewModel that publishes OnboardingSalesEvent, and adds commands plus StateFlow observers
 * for loading and the selected Product.
 */
package app.onboarding2

import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import android.app.Activity
import app.base.ViewModelContract
import com.belriria.student.model.billing.Product
import com.belriria.student.model.core.LessonType

interface OnboardingSalesView : ViewModelContract, ActionViewModel<OnboardingSalesEvent> {

    fun playIntroLesson(lessonType: LessonType)
    fun launchBillingFlow(activity: Activity)
    fun observeLoading(): StateFlow<Boolean>
    fun observeSelectedProduct(): StateFlow<Product?>
    fun navigateToDashboard()
    fun showIntro()
    fun dismiss()
    fun setProgress(progress: Int?)
    fun restoreState()
    fun showError()
}
