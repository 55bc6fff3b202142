package app.di.factories

/**
 * Declares no members; LeaveReviewViewModelFactory holds one but never reads it.
 */
class LeaveReviewModule
