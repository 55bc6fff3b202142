/*
 * Navigation directions that reopen the onboarding chooser on itself, carrying the next step as a
 * parcelable argument under the key "step".
 */
package app.course.chooser

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep

/** Goes to the next onboarding chooser screen, showing [step]. */
data class OnboardingItemNavDirections(private val step: OnboardingItemStep) : NavDirections {
    override val actionId: Int = R.id.action_onboardingItemFragment_self

    /**
     * Built as a new Bundle on every read.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("step", step) }
}
