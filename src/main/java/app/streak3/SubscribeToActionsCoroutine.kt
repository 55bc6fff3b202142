/*
 * Collects the view model's actions, handing each to CloseActionCollector until cancelled or
 * completed.
 */
package app.streak3

import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment

suspend fun StreakCalendarFragment.subscribeToActions() {
    viewModel.actions.collect(CloseActionCollector(this))
}
