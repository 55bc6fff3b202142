package app.lesson.progress

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment

// The sales screen opened from the progress summary is closed: the lesson is over.
class ResultCallback(private val fragment: UserProgressSummaryFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.hideProgress()
    }
}
