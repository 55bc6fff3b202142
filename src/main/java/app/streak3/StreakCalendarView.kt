/*
 * Contract the streak calendar fragment uses with its view model: command methods, StateFlow
 * getters for the state the screen renders, and StreakCalendarAction events inherited through
 * ActionViewModel.
 */
package app.streak3

import action.ActionViewModel
import app.base.ViewModelContract
import app.streak.ui.StreakGroup
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.StateFlow

public interface StreakCalendarView : ViewModelContract, ActionViewModel<StreakCalendarAction> {

    public fun refreshCalendar()

    public fun dismissCalendar()

    public fun observeEarnedStreak(): StateFlow<EarnedStreak?>

    public fun observeStreakGroups(): StateFlow<List<StreakGroup>>

    public fun observeCalendarVisible(): StateFlow<Boolean>

    public fun observeLoading(): StateFlow<Boolean>

    public fun hideLoadingIndicator()
}
