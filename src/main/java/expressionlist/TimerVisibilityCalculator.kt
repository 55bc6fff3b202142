/*
 * Decides whether the timer is shown by checking conditions in order, with the first match
 * winning.
 */
package expressionlist

import com.belriria.student.model.user.User
import listitem.ExpressionListItem
import app.timer.TimerVisibility

class TimerVisibilityCalculator :
    suspend (Int, User, List<ExpressionListItem>, Boolean, Boolean) -> TimerVisibility {

    override suspend fun invoke(
        itemPosition: Int,
        user: User,
        expressions: List<ExpressionListItem>,
        isTimerStarted: Boolean,
        isLessonStarted: Boolean,
    ): TimerVisibility =
        when {
            // Pro users never see the timer, whatever the other inputs are.
            user.isPro -> TimerVisibility.HIDE
            expressions.any { it is ExpressionListItem.Header } -> TimerVisibility.SHOW
            isTimerStarted -> TimerVisibility.SHOW
            // Example: with five items, no header and the timer not started, position 3 gives
            // SHOW. Position 4, the last index, gives SHOW only while the lesson is not started,
            // and HIDE otherwise.
            itemPosition != expressions.lastIndex -> TimerVisibility.SHOW
            !isLessonStarted -> TimerVisibility.SHOW
            else -> TimerVisibility.HIDE
        }
}
