/*
 * Describes what the streak screen's view model offers its fragment: StateFlows to render, and
 * commands to call on user events. Through ActionViewModel it also exposes a flow of
 * LessonResultStreakAction, which subscribeToActions collects.
 */
package app.streak.display

import action.ActionViewModel
import app.base.ViewModelContract
import app.streak.ui.AnimState
import app.streak.ui.MilestoneUiState
import app.streak.ui.StreakGroup
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.billing.sales.SalesMode
import kotlinx.coroutines.flow.StateFlow

interface LessonResultStreakView : ViewModelContract, ActionViewModel<LessonResultStreakAction> {
    fun observeUiState(): StateFlow<MilestoneUiState?>
    fun observeWidgetVisible(): StateFlow<Boolean>
    fun observeDayItems(): StateFlow<List<StreakGroup>>
    fun observeStreakCount(): StateFlow<Int>
    fun observeStreakSummary(): StateFlow<AnimState>
    fun observeTitle(): StateFlow<String?>
    fun observeSubtitle(): StateFlow<String?>
    fun observeIsLoading(): StateFlow<Boolean>
    fun observeCanShare(): StateFlow<Boolean>

    fun finishScreen()
    fun clearErrors()
    fun dismiss()
    fun onContinueClicked()
    fun playAnimation()
    fun showPinWidgetPrompt()
    /**
     * ActionCollector calls this when the device or launcher cannot pin the widget.
     */
    fun onPinNotSupported()

    fun onPrimaryButtonClicked()
    fun onFinePrintAnimationFinished()
    /**
     * Takes the same two values that LessonResultStreakFragmentArgs carries.
     */
    fun showStreakResult(earnedStreak: EarnedStreak, salesMode: SalesMode?)
}
