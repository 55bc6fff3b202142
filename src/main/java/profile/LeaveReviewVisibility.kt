/*
 * Returns SHOW only for eligible users without a positive review; any other combination returns
 * HIDE.
 */
package profile

import app.timer.TimerVisibility

class LeaveReviewVisibility : suspend (Boolean, Boolean) -> TimerVisibility {

    override suspend operator fun invoke(positiveReview: Boolean, eligible: Boolean): TimerVisibility {
        return if (eligible && positiveReview.not()) TimerVisibility.SHOW else TimerVisibility.HIDE
    }
}
