/*
 * Routes an activity result to one of several fragments or a lambda, chosen by the kind fixed at
 * construction. Kind 0, and any kind above 2, pull an optional recommended level from the result
 * and hand it to the fragment's view model. Kind 2 only reports that login finished, and kind 1
 * passes the whole result on.
 */
package app.rendato

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment

class ResultCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                target as RendaToFragment
                // The level is read only when the result is RESULT_OK and carries a
                // RECOMMENDED_LEVEL extra; a cancelled result or one without the extra gives null,
                // so the view model gets null rather than 0.
                val recommendedLevel = if (result.resultCode == android.app.Activity.RESULT_OK &&
                    result.data?.hasExtra("RECOMMENDED_LEVEL") == true) {
                    result.data?.getIntExtra("RECOMMENDED_LEVEL", 0)
                } else null
                target.viewModel.onRecommendedLevelReceived(recommendedLevel)
            }
            1 -> {
                (target as (ActivityResult) -> Unit).invoke(result)
            }
            2 -> {
                target as InstitutionalLoginFragment
                // The result itself is ignored; only its arrival is reported.
                target.viewModel.onLoginActivityResult()
            }
            else -> {
                target as StudyPlanFragment
                val recommendedLevel = if (result.resultCode == android.app.Activity.RESULT_OK &&
                    result.data?.hasExtra("RECOMMENDED_LEVEL") == true) {
                    result.data?.getIntExtra("RECOMMENDED_LEVEL", 0)
                } else null
                target.viewModel.onRecommendedLevelReceived(recommendedLevel)
            }
        }
    }
}
