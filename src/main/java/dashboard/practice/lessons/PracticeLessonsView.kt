/*
 * Declares what a practice-lessons view model exposes to its screen. Observers get the lesson
 * items and a nullable overlay flag as StateFlows. Callers get start and stop hooks plus commands
 * for lesson type, visibility and shown content, on top of the inherited ViewModelContract and
 * ActionViewModel members.
 */
package dashboard.practice.lessons

import action.ActionViewModel
import app.base.ViewModelContract
import app.chatbot.emptystate.LevelItem
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import kotlinx.coroutines.flow.StateFlow

interface PracticeLessonsView : ViewModelContract, ActionViewModel<PracticeLessonsAction> {

    val lessonItems: StateFlow<List<LevelItem>>

    fun onStart()

    fun onStop()

    fun clearLessons()

    fun setLoadingVisible(isVisible: Boolean)

    fun setContentVisible(isVisible: Boolean)

    fun showLesson(levelItem: LevelItem)

    fun showLevelName(levelNameDetails: LevelNameDetails)

    fun canShowOverlays(): StateFlow<Boolean?>

    fun setLessonType(type: PracticeLessonsType)
}
