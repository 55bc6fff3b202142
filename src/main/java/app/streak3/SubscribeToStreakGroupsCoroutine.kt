package app.streak3

import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment

/**
 * Subscribes to the [viewModel][StreakCalendarFragment.viewModel]'s
 * [streak groups][StreakCalendarView.observeStreakGroups]. When a non-empty list is emitted,
 * the calendar is set up after the next layout.
 */
suspend fun StreakCalendarFragment.subscribeToStreakGroupsChange() {
    // A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
    viewModel.observeStreakGroups().collect(StreakGroupsCollector(this))
}
