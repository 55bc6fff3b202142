/*
 * Keeps the lesson toolbar's menu group 0 enabled only while the view model reports a non-null
 * lesson state.
 */
package app.lesson.action

import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import kotlinx.coroutines.flow.collectLatest

private suspend fun configureTopAppBar(lessonActivity: LessonActivity) = lessonActivity.run {
    viewModel.observeLessonState()
        .collectLatest { lessonState ->
            binding.toolbar.menu.setGroupEnabled(0, lessonState != null)
        }
}
