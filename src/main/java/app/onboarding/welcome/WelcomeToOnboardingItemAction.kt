/*
 * Navigation directions from the welcome screen to the onboarding item container that carry one
 * TargetLanguageStep under the key "args". The Bundle is rebuilt on each read of arguments.
 * Equality, hashing and toString depend only on args.
 */
package app.onboarding.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep
import java.io.Serializable

class WelcomeToOnboardingItemAction(
  private val args: com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep.TargetLanguageStep
) : NavDirections {
  override val actionId: Int = R.id.action_welcomeFragment_to_onboardingItemContainerFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The interface test uses OnboardingItemStep rather than the stored TargetLanguageStep, so
      // the put method is chosen by that type's interfaces and args is then cast to match. If
      // OnboardingItemStep is neither Parcelable nor Serializable, reading arguments throws
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(OnboardingItemStep::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OnboardingItemStep::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(OnboardingItemStep::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is WelcomeToOnboardingItemAction) return false
    if (this.args != other.args) return false
    return true
  }

  override fun hashCode(): Int {
    return args.hashCode()
  }

  override fun toString(): String = "ActionWelcomeFragmentToOnboardingItemContainerFragment(args=${args})"
}
