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
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.model.user.User

/**
 * The Learn screen's contract. It joins view-model basics, expression-list streams, navigation and
 * LearnAction dispatch.
 */
interface LearnView : ViewModelContract, ExpressionListStreams, NavigationHandler, ActionViewModel<LearnAction> {
    val learnState: StateFlow<TooltipState>

    /**
     * The user and the progress are nullable, so collectors must cope with null.
     */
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
    fun showMessage(message: String?)

    /**
     * Takes the old and current progress together with the goal, so the view can show the change
     * between the two values.
     */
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

    /** The user touched the lesson list: an automatic scroll gives way to theirs. */
    fun onListTouched()

    /** The user chose another level: its content is loaded. */
    fun onLanguageLevelUpdated()

    /** The user logged in to an organisation (their access may have changed): the level content is loaded again. */
    fun onOrganizationLoginFinished()

    /** Hands a deeplink [action] to the engagement handling, which uses it up. */
    fun onDeeplinkAction(action: DeeplinkAction): Boolean {
        // Delegates to the navigation handling's handleDeeplink.
        handleDeeplink(action)
        // Reports true whatever handleDeeplink did, so every deeplink passed here counts as
        // consumed.
        return true
    }
}
