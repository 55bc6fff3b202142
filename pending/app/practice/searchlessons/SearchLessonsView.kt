package app.practice.searchlessons

import Jd.h0_2
import Jd.w0_2
import actions.ActionChannel
import app.base.ViewModelContract
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import app.chatbot.emptystate.LevelItem
import app.timer.ExpressionListStreams

interface SearchLessonsView : ViewModelContract, ExpressionListStreams {
    val screenTypes: w0_2<PracticeLessonsType>
    val lessonItems: w0_2<List<LevelItem>>
    val actions: ActionChannel
    val messages: h0_2<String>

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
