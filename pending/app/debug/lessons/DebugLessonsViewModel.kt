package app.debug.lessons

import Jd.g_2
import Jd.w0_2
import app.base.ViewModelContract
import app.model.Entity
import com.belriria.student.feature.debug.lessons.NavigationCommand

interface DebugLessonsViewModel : ViewModelContract {

    val navigationEvents: g_2<NavigationCommand>

    val items: w0_2<List<DebugListItem>>

    val state: w0_2<Entity>

    fun setContentType(contentType: Int)
    fun onItemChecked(item: DebugListItem)
    fun clearSelection()
}
