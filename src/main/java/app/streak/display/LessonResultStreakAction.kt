/*
 * Defines the closed set of one-shot commands that the streak view model sends to its fragment,
 * and ActionCollector handles them with an exhaustive when. Data classes carry a payload, while
 * data objects carry none. Each one overrides toString with its name minus the Action suffix, so
 * CloseAction prints "Close".
 */
package app.streak.display

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.billing.sales.SalesMode

sealed class LessonResultStreakAction {
    data class NavigateToSalesAction(val salesMode: SalesMode) : LessonResultStreakAction() {
        override fun toString(): String = "NavigateToSales(salesMode=$salesMode)"
    }

    /**
     * The sales mode is nullable here and in the widget-intro action, while NavigateToSalesAction
     * always needs one.
     */
    data class NavigateToWelreZaAction(val salesMode: SalesMode?) : LessonResultStreakAction() {
        override fun toString(): String = "NavigateToWelreZa(salesMode=$salesMode)"
    }

    data class NavigateToStreakWidgetIntroAction(val salesMode: SalesMode?) : LessonResultStreakAction() {
        override fun toString(): String = "NavigateToStreakWidgetIntro(salesMode=$salesMode)"
    }

    data class NavigateToShareAction(val streak: EarnedStreak) : LessonResultStreakAction() {
        override fun toString(): String = "NavigateToShare(streak=$streak)"
    }

    /**
     * The first index picks a streak group and the second picks a day inside it, and both go
     * unchanged to alignToStreakItem.
     */
    data class AlignMilestoneBubbleAction(val groupIndex: Int, val dayIndexInGroup: Int) :
        LessonResultStreakAction() {
        override fun toString(): String =
            "AlignMilestoneBubble(groupIndex=$groupIndex, dayIndexInGroup=$dayIndexInGroup)"
    }

    data object ActivatePrimaryButtonAction : LessonResultStreakAction() {
        override fun toString(): String = "ActivatePrimaryButton"
    }

    data object CloseAction : LessonResultStreakAction() {
        override fun toString(): String = "Close"
    }

    data object PinWidgetAction : LessonResultStreakAction() {
        override fun toString(): String = "PinWidget"
    }
}
