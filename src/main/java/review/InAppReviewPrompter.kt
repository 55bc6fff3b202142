/*
 * Implements AnalyticsTracker with the Play in-app review API: it asks the ReviewManager for a
 * review flow and hands the asynchronous result to ReviewFlowListener.
 */
package review

import androidx.fragment.app.FragmentActivity
import app.flow3.ReviewFlowListener
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewPrompter : AnalyticsTracker {

    override fun requestReview(activity: FragmentActivity) {
        val context = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(context)
        val reviewInfoTask = manager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener(ReviewFlowListener(manager, activity))
    }
}
