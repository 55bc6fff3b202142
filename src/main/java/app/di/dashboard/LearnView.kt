package app.di.dashboard

import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel
import app.base.ViewModelContract
import app.chatbot.emptystate.LevelItem
import app.chatbot.emptystate.LevelItem.LevelContentLessonItem
import app.engagement.NavigationHandler
import app.learning.progress.CurrentLevelInfo
import app.timer.ExpressionListStreams
import com.belriria.student.feature.dashboard.learn.LearnAction
import com.belriria.student.feature.dashboard.learn.TooltipState
import com.belriria.student.model.user.User

interface LearnView : ViewModelContract, ExpressionListStreams, NavigationHandler, ActionViewModel<LearnAction> {
    val learnState: StateFlow<TooltipState>

    val user: StateFlow<User?>
    val isLoading: StateFlow<Boolean>
    val progress: StateFlow<CurrentLevelInfo?>
    val lessons: StateFlow<List<SectionIndicator>>
    val practices: StateFlow<List<LevelItem>>

    fun showLoading()
    fun hideLoading()

    fun showRetry()
    fun hideError()

    fun scrollToTop()
    fun clearSelection()
    fun showMessage(message: String)

    fun showProgressRange(oldProgress: Int, currentProgress: Int, progressGoal: Int)

    fun showPaywall()
    fun showCompletion()

    fun openLessons()
    fun openPractice(item: LevelContentLessonItem)
    fun showEmptyState()

    fun refreshContent()

    fun onResume()
    fun onPause()

    fun dismissDialog()
    fun updateProgress(progress: Int, dailyGoal: Int)

    fun selectTab(position: Int)
    fun onPracticeClicked(it: LevelItem)
}
