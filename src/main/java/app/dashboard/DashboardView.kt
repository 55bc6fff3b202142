/*
 * Contract the dashboard view model offers its screen: an action channel and state flows for
 * loading, the current page and the startup action, plus commands that switch pages, refresh
 * badges and set the startup action.
 */
package app.dashboard

import action.ActionChannel
import app.base.ViewModelContract
import app.navigation.BottomNavigationViewState
import com.belriria.student.feature.onboarding.StartupAction
import kotlinx.coroutines.flow.StateFlow

interface DashboardView : ViewModelContract {
    fun getActions(): ActionChannel<DashboardAction>
    fun onBottomNavigationViewStateChanged(state: BottomNavigationViewState)

    fun observeStartupAction(): StateFlow<StartupAction?>
    fun updateBottomNavigationViewBadges()

    fun observeLoading(): StateFlow<Boolean>
    fun showPage(id: Int)
    fun observeCurrentPage(): StateFlow<Int?>
    fun setStartupAction(startupAction: StartupAction?)
}
