/*
 * Declares what the search lessons view model exposes to its screen. This includes state flows for
 * the screen type, lesson items and messages, and an action channel of SearchLessonsEvent for
 * navigation. It also declares the user-input callbacks that the fragment forwards to the view
 * model.
 */
package app.practice.searchlessons

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import action.ActionChannel
import app.base.ViewModelContract
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import app.chatbot.emptystate.LevelItem
import app.timer.ExpressionListStreams

interface SearchLessonsView : ViewModelContract, ExpressionListStreams {
    val screenTypes: StateFlow<PracticeLessonsType>
    val lessonItems: StateFlow<List<LevelItem>>
    val actions: ActionChannel<SearchLessonsEvent>
    val messages: MutableStateFlow<String>

    fun onSearchTapped()
    fun onLoadMore()
    fun onRefresh()
    fun onBackPressed()
    fun onLessonClick(item: LevelItem)
    fun setAtBottom(atBottom: Boolean)
    fun onRetry()
    fun setScreenType(screenType: PracticeLessonsType)
    fun setLoading(loading: Boolean)
}
