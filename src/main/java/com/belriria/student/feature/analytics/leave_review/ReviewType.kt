package com.belriria.student.feature.analytics.leave_review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the user leaves a review of (the `reviewType` argument of `LeaveReviewFragmentArgs`). */
sealed class ReviewType : Parcelable {

    /** The app itself. */
    @Parcelize
    data object App : ReviewType()

    /** The mini grammar shown for exercise [exerciseId] of lesson [lessonId]. */
    @Parcelize
    data class MiniGrammar(val lessonId: Long, val exerciseId: Long) : ReviewType()
}
