/*
 * Declares what the DrariRia screen needs from its view model: an action stream, the toggle
 * callback from ChatbotListener, switch rows, lesson loading and switch row updates.
 */
package app.drariria

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.learning.lesson.Lesson
import app.list.item.SettingsAction

interface DrariRiaViewModel : ViewModelContract, ChatbotListener,
    ActionViewModel<DrariRiaAction> {
    val switchItems: kotlinx.coroutines.flow.StateFlow<List<SettingsAction>?>

    fun showLesson(lesson: Lesson)

    fun updateSwitch(action: SettingsAction)
}
