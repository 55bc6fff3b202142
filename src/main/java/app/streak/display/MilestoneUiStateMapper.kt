/*
 * Builds the milestone UI state from a week's streak, its milestone and the current animation
 * stage, deciding whether the ding-dong badge shows and whether a sound plays. With no milestone
 * it returns null.
 */
package app.streak.display

import app.streak.ui.AnimationState
import app.streak.ui.MilestoneUiState
import app.streak.ui.StreakStatus
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakMilestone

internal class MilestoneUiStateMapper {

    suspend operator fun invoke(
        streakWeek: EarnedStreak,
        milestone: StreakMilestone?,
        animationState: AnimationState
    ) : MilestoneUiState? {

        if (milestone == null)
            return null

        var showDingDong = milestone.day.status in listOf(
            StreakStatus.EARNED_ACTIVE,
            StreakStatus.SAVED_ACTIVE,
            StreakStatus.EARNED_INACTIVE,
            StreakStatus.SAVED_INACTIVE
        )

        // This is -1 when no day is EARNED_ACTIVE, so a saved milestone would need index -2 and
        // can never match.
        val lastEarnedDayIdx = streakWeek.days.indexOfLast { it.status == StreakStatus.EARNED_ACTIVE }

        // The milestone day is the last earned day, or the saved day right before it
        val isChangingToEarned = when(milestone.day.status){
            // For example, if the last EARNED_ACTIVE day is at index 4, an earned milestone
            // matches only at 4 and a saved one only at 3.
            StreakStatus.EARNED_ACTIVE -> streakWeek.days.indexOf(milestone.day) == lastEarnedDayIdx
            StreakStatus.SAVED_ACTIVE -> streakWeek.days.indexOf(milestone.day) == (lastEarnedDayIdx - 1)
            else -> false
        }

        when (animationState) {
            AnimationState.ANIMATION_INITIAL_STATE,
            AnimationState.PLAY_ANIMATION -> {
                // Before or during the animation, a day about to turn earned keeps the badge
                // hidden; the final state keeps it as computed.
                showDingDong = showDingDong && !isChangingToEarned
            }
            AnimationState.STATIC_FINAL_STATE -> {

            }
        }

        val playSound = isChangingToEarned && animationState == AnimationState.PLAY_ANIMATION

        return MilestoneUiState(
            milestone.title,
            showDingDong,
            playSound
        )
    }
}
