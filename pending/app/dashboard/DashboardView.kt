package app.dashboard

import action.ActionViewModel
import app.base.ViewModelContract
import app.listener.DashboardListener
import com.belriria.student.feature.onboarding.StartupAction
import kotlinx.coroutines.flow.StateFlow

interface DashboardView : ViewModelContract, ActionViewModel<ChatbotState> {
    fun setListener(listener: DashboardListener)

    fun observeStartupAction(): StateFlow<StartupAction?>
    fun finishOnboarding()

    fun observeLoading(): StateFlow<Boolean>
    fun showPage(id: Int)
    fun observeCurrentPage(): StateFlow<Int?>
    fun setStartupAction(startupAction: StartupAction?)
}
