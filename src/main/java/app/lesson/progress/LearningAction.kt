/*
 * Defines the closed set of one-shot commands a learning progress screen can be told to perform:
 * closing, playing progress animations, enabling its primary button, and navigating to sales or
 * streak screens. Each object variant overrides toString to return its bare name, and
 * NavigateToSales prints only its sales mode.
 */
package app.lesson.progress

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.billing.sales.SalesMode

sealed class LearningAction {

    data object Close : LearningAction() {
        override fun toString() = "Close"
    }

    /** asks the platform to display the in-app review flow **/
    data object ShowInAppReview : LearningAction() {
        override fun toString() = "ShowInAppReview"
    }

    data object PlayCollectedXPAnimation : LearningAction() {
        override fun toString() = "PlayCollectedXPAnimation"
    }

    /**
     * This variant and NavigateToStreak keep the generated data-class toString, which lists every
     * property.
     */
    data class PlayRingChartAnimation(val percentage: Float, val isLevelUp: Boolean): LearningAction()

    data object PlayCurrentAndStillNeedXPAnimation : LearningAction() {
        override fun toString() = "PlayCurrentAndStillNeedXPAnimation"
    }

    data object ActivatePrimaryButton : LearningAction() {
        override fun toString() = "ActivatePrimaryButton"
    }

    data class NavigateToSales(
        val salesMode: SalesMode.Preloaded,
    ) : LearningAction() {
        override fun toString() = "NavigateToSales(salesMode=$salesMode)"
    }

    /**
     * Unlike NavigateToSales, the sales mode here is nullable, so a streak screen can be opened
     * without any preloaded sales mode.
     */
    data class NavigateToStreak(
        val streak: EarnedStreak,
        val salesMode: SalesMode.Preloaded?,
    ) : LearningAction()

}
