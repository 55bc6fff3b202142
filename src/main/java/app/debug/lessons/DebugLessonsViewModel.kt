/*
 * Declares what the debug lessons screen observes and calls: one-off navigation commands as a
 * plain Flow, plus the current item list and a nullable Entity as StateFlows.
 */
package app.debug.lessons

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.base.ViewModelContract
import app.model.Entity
import com.belriria.student.feature.debug.lessons.NavigationCommand

interface DebugLessonsViewModel : ViewModelContract {

    val navigationEvents: Flow<NavigationCommand>

    val items: StateFlow<List<DebugListItem>>

    val state: StateFlow<Entity?>

    fun setContentType(contentType: Int)
    /**
     * Receives the whole list item, not just its id.
     */
    fun onItemChecked(item: DebugListItem)
    fun clearSelection()
}
