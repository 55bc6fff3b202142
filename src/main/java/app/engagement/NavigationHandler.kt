package app.engagement

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.StartupAction
import kotlinx.coroutines.flow.Flow

/**
 * Interface for handling in-app navigation logic triggered by
 * startup actions, deeplinks and lesson tooltips.
 */
interface NavigationHandler {
    /**
     * Flow of navigation events to be processed by the app.
     */
    val navigationEvents: Flow<NavigationEvent>
    
    /**
     * Handle startup action from onboarding.
     */
    fun handleStartupAction(action: StartupAction)
    
    /**
     * Handle deeplink action.
     */
    fun handleDeeplink(action: DeeplinkAction)
    
    /**
     * Called when a tooltip is dismissed.
     */
    fun onTooltipDismissed()

    /**
     *  Called when shop is closed
     */
    fun onShopClosed()

    /**
     * Signals that loading has finished and navigation can proceed
     */
    fun onLoadingFinished()

    /**
     * Shows appropriate tooltip based on lesson
     * @param completedIndex The index of the completed lesson
     * @param navigationEvent Optional lesson index (may be null)
     */
    fun showLessonTooltip(completedIndex: Int, navigationEvent: Int?)

    /**
     * Handle back press action
     */
    fun onBackPressed()

    /**
     * Called when the learn screen appears.
     */
    fun onLearnScreenAppeared()

    /** The home components tooltip tour (level, streak, sections, next lesson) was shown. */
    fun markLevelTourShown()

    /** The home progress tooltip tour (stars, practice tab) was shown. */
    fun markProgressTourShown()

    /** The home update tooltip tour (sections, bonus lessons, next lesson) was shown. */
    fun markContinueTourShown()
}
