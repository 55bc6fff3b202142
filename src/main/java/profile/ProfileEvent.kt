/*
 * Sealed set of one-off profile screen events, mostly navigation targets, that a when expression
 * can match exhaustively.
 */
package profile

import com.belriria.student.feature.billing.info.InfoType

sealed class ProfileEvent {

    data class NavigateToInfo(val infoType: InfoType) : ProfileEvent()

    data object NavigateToSettings : ProfileEvent()

    data object NavigateToStreakCalendar : ProfileEvent()

    data object NavigateToStreakInfo : ProfileEvent()

    data object NavigateToTargetLanguageChooser : ProfileEvent()

    data object NavigateToRendaTo : ProfileEvent()

    data object NavigateToLeaveReview : ProfileEvent()

    data object NavigateToSupport : ProfileEvent()

    data object StartProfileSettingsTooltip : ProfileEvent()

    /**
     * Carries the ring chart's start and end percentages and whether the change is a level-up, so
     * the animation can run between them.
     */
    data class PlayRingChartAnimation(
        val oldPercentage: Float,
        val percentage: Float,
        val isLevelUp: Boolean
    ) : ProfileEvent()
}
