/*
 * Navigation directions from the welcome screen to the terms-and-conditions screen that carry one
 * TermsAndConditionsType under the key "type". The Bundle is rebuilt each time arguments is read.
 * Two directions with equal types are equal and hash alike.
 */
package app.onboarding.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import java.io.Serializable

class WelcomeToTermsAction(
  private val type: TermsAndConditionsType
) : NavDirections {
  override val actionId: Int = R.id.action_welcomeFragment_to_termsAndConditionsFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on the declared class, so every instance takes the same branch. An enum type
      // is Serializable and reaches putSerializable. Otherwise reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(TermsAndConditionsType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TermsAndConditionsType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(TermsAndConditionsType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is WelcomeToTermsAction) return false
    if (this.type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    return type.hashCode()
  }

  override fun toString(): String = "ActionWelcomeFragmentToTermsAndConditionsFragment(type=${type})"
}
