/*
 * Running as a work block asks the Play review manager for review info, and once that request
 * finishes, the in-app review flow is launched on the given activity. Both constructor values are
 * untyped and cast on use.
 */
package app.flow3

import android.app.Activity
import app.work.WorkRunner
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewFlowListener(val reviewManager: Any?, val activity: Any?): WorkRunner.Block, OnCompleteListener<ReviewInfo> {
    // Running the block asks for the review info; onComplete then launches the review flow.
    override fun call(): Any? = (reviewManager as ReviewManager).requestReviewFlow().addOnCompleteListener(this)

    override fun onComplete(task: Task<ReviewInfo>) {
        val manager = reviewManager as ReviewManager
        val hostActivity = activity as Activity
        // A failed request ends without a launch, since reading task.result would throw.
        if (task.isSuccessful) {
            manager.launchReviewFlow(hostActivity, task.result)
        }
    }
}
