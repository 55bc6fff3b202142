/*
 * Exposes buildDayItems as a suspending function object that takes a streak and an animation
 * state. Callers can pass day-item building around as a function value.
 */
package app.streak.display

import app.streak.ui.AnimationState
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakItem

class StreakItemsLambda : suspend (EarnedStreak, AnimationState) -> MutableList<StreakItem> {
    override suspend operator fun invoke(
        streak: EarnedStreak,
        displayMode: AnimationState
    ): MutableList<StreakItem> = streak.buildDayItems(displayMode)
}
