/*
 * Lets callers ask for a user review from a fragment activity.
 */
package review

import androidx.fragment.app.FragmentActivity

interface AnalyticsTracker {

    fun requestReview(activity: FragmentActivity)
}
