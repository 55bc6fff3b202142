/*
 * Routes an activity result to one of three owners chosen by kind. With 0, a login Choice goes to
 * an OnboardingActivity's view model; with 1, a recommended level goes to an
 * OnboardingSalesFragment's view model. Any other kind tells a StreakWidgetIntroFragment's view
 * model to update its setting. The owner must match its kind, because each branch casts it
 * unchecked and a mismatch throws ClassCastException.
 */
package onboarding.flow

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment

internal class OnboardingResultHandler(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val owner = owner as OnboardingActivity
                if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra("DKT_LOGIN_BUNDLE_KEY") == true) {
                    val choice =
                        (result.data?.extras)?.let { bundle ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getParcelable("DKT_LOGIN_BUNDLE_KEY", Choice::class.java)
                            } else {
                                @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>("DKT_LOGIN_BUNDLE_KEY") as? Choice)
                            }
                        }
                    owner.viewModel.onDktLoginChoice(choice!!)
                }
            }
            1 -> {
                val owner = owner as OnboardingSalesFragment
                // Null when the result is not OK or lacks the extra; otherwise the extra's value,
                // read with a default of 0.
                val recommendedLevel = if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra("RECOMMENDED_LEVEL") == true) {
                    result.data?.getIntExtra("RECOMMENDED_LEVEL", 0)
                } else {
                    null
                }
                owner.viewModel.setProgress(recommendedLevel)
            }
            else -> {
                // Runs for every result, whatever its result code.
                val owner = owner as StreakWidgetIntroFragment
                owner.viewModel.updateStreakWidgetIntroUserSetting()
            }
        }
    }
}
