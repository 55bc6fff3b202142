/*
 * Defines what the lesson search screen observes and calls: state flows for the lesson type, the
 * found items and the search text; a channel for one-shot events; and callbacks for scrolling,
 * list height, clearing, closing and item taps.
 */
package app.practice.searchlessons

import action.ActionChannel
import app.base.ViewModelContract
import app.chatbot.emptystate.LevelItem
import app.timer.ExpressionListStreams
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The lesson search screen's view model: the search text, the found lessons and the screen's actions. */
interface SearchLessonsViewModel : ViewModelContract, ExpressionListStreams {
    /**
     * Null until a type is set; readers such as LevelContentsSubscriber wait for the first
     * non-null value.
     */
    val practiceLessonType: StateFlow<PracticeLessonsType?>
    val actions: ActionChannel<SearchLessonsEvent>
    val listItems: StateFlow<List<LevelItem>>
    /**
     * Mutable, so the screen can write the typed text straight into it.
     */
    val searchText: MutableStateFlow<String>

    fun setScrolledToBottom(value: Boolean)
    fun setPracticeLessonsType(lessonsType: PracticeLessonsType)
    fun setListHeightCompletelyFilled(value: Boolean)
    fun clearSearchText()
    fun onBackClicked()
    fun onSearchClosed()
    fun loadMoreIfNotEmpty()
    fun clearResults()
    fun onItemClicked(item: LevelItem)
}
