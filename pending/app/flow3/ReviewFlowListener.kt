package app.flow3

import android.app.Activity
import app.common.StringFormatter
import app.jobs.JobContext
import app.work.WorkRunner
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewFlowListener(val reviewManager: Any?, val activity: Any?): WorkRunner.Block, OnCompleteListener<ReviewInfo> {
    override fun call(): Any? = ExerciseViewModel.process(reviewManager as ExerciseViewModel, activity as JobContext)

    override fun onComplete(task: Task<ReviewInfo>) {
        val manager = reviewManager as ReviewManager
        val hostActivity = activity as Activity
        if (task.isSuccessful) {
            val launchTask = manager.launchReviewFlow(hostActivity, task.result)
            launchTask.addOnCompleteListener(StringFormatter(15))
        }
    }
}
