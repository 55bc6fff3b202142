package com.belriria.student.feature.analytics.leave_review

/** One-off actions of the leave-review screen. */
sealed class LeaveReviewAction {
    data object ShowError : LeaveReviewAction()
    data object ShowThankYou : LeaveReviewAction()
    data object Dismiss : LeaveReviewAction()
}
