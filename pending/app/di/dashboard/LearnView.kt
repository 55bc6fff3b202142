package app.di.dashboard

import Jd.w0_2
import app.action.ActionViewModel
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
    val learnState: w0_2<TooltipState>

    val user: w0_2<User?>
    val isLoading: w0_2<Boolean>
    val progress: w0_2<CurrentLevelInfo?>
    val lessons: w0_2<List<SectionIndicator>>
    val practices: w0_2<List<LevelItem>>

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
