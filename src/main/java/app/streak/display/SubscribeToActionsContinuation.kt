/*
 * Passes every action from the view model's action flow to a new ActionCollector bound to this
 * fragment.
 */
package app.streak.display

import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment

suspend fun LessonResultStreakFragment.subscribeToActions() {
    viewModel.actions.collect(ActionCollector(this))
}
