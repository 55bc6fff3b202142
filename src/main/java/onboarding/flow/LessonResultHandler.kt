package onboarding.flow

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belriria.student.feature.onboarding.OnboardingActivity

/** When the lesson a link opened during the onboarding is closed, the onboarding goes on. */
internal class LessonResultHandler(private val activity: OnboardingActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel.finishOnboarding()
    }
}
