package app.streak.display

import app.streak.ui.AnimState
import app.streak.ui.AnimationMode
import app.streak.ui.ShownIn
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakDay

internal class StreakGroupsBuilder {

    // Maps the animation phase to the animation mode of the streak groups
    suspend operator fun invoke(
        weekStreak: List<StreakDay>?,
        animationPhase: AnimState
    ) = groupStreakItems(
        weekStreak,
        when {
            animationPhase == AnimState.PLAY_STREAK_ANIM -> AnimationMode.PLAY
            animationPhase.ordinal >= AnimState.PLAY_FINE_PRINT_ANIM.ordinal -> AnimationMode.SNAP_TO_END
            else -> AnimationMode.IDLE
        },
        ShownIn.LESSON_RESULT
    )
}
