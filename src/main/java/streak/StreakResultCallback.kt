package streak

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment

/** Back from the shop opened by the lesson result streak screen: the screen is left, like its close action does. */
class StreakResultCallback(private val fragment: LessonResultStreakFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
