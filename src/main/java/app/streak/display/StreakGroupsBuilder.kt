/*
 * Maps a week's streak items and the animation phase to streak groups for the lesson result,
 * picking the animation mode from the phase before calling groupStreakItems.
 */
package app.streak.display

import app.streak.ui.AnimState
import app.streak.ui.AnimationMode
import app.streak.ui.ShownIn
import app.streak.ui.StreakGroup
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakItem

internal class StreakGroupsBuilder : suspend (List<StreakItem>, AnimState) -> List<StreakGroup> {

    // Maps the animation phase to the animation mode of the streak groups
    override suspend operator fun invoke(
        weekStreak: List<StreakItem>,
        animationPhase: AnimState
    ) = weekStreak.groupStreakItems(
        when {
            animationPhase == AnimState.PLAY_STREAK_ANIM -> AnimationMode.PLAY
            // Uses AnimState declaration order: any phase at or after PLAY_FINE_PRINT_ANIM snaps
            // to the end.
            animationPhase.ordinal >= AnimState.PLAY_FINE_PRINT_ANIM.ordinal -> AnimationMode.SNAP_TO_END
            else -> AnimationMode.IDLE
        },
        ShownIn.LESSON_RESULT
    )
}
